package app.net.callback;

import app.cache.request.task.HttpRequestTask;
import app.net.error.HttpResponseException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The listener must be an HttpRequestTask.ResponseHandler, because it is cast to that type on
 * every outcome. A null listener drops all results.
 */
public class ResponseCallback implements Callback {
	public final ResultListener listener;
	
	public ResponseCallback(ResultListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onResponse(Call call, Response response) {
		if (response.isSuccessful()) {
			try {
				String json = response.body().string();
				if (listener != null)
					((HttpRequestTask.ResponseHandler) listener).onSuccess(call, json, response.request().url().toString());
			} catch (Exception e) {
				if (listener != null) ((HttpRequestTask.ResponseHandler) listener).onFailure(call, e);
			}
		} else {
			// Unsuccessful responses become an HttpResponseException built from the response.
			if (listener != null) {
				HttpResponseException e = new HttpResponseException(response);
				((HttpRequestTask.ResponseHandler) listener).onFailure(call, e);
			}
		}
	}
	
	@Override
	public void onFailure(Call call, IOException e) {
		if (listener != null) ((HttpRequestTask.ResponseHandler) listener).onFailure(call, e);
	}
}
