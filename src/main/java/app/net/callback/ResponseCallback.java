/*
 * Forwards outcomes to a ResultListener, which is cast to HttpRequestTask.ResponseHandler on each
 * use. In c, when response.f() is true, the string from response.q.q() goes to onSuccess together
 * with the call and response.k.b.l. Otherwise c sends onFailure an HttpResponseException. d passes
 * its IOException straight to onFailure. A null listener turns every path into a no-op.
 */
package app.net.callback;

import app.cache.request.task.HttpRequestTask;
import app.net.error.HttpResponseException;

import java.io.IOException;

import m.f_2;
import m.g_2;
import m.k0;

public class ResponseCallback implements g_2 {
	public final ResultListener listener;
	
	public ResponseCallback(ResultListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void c(f_2 call, k0 response) {
		if (response.f()) {
			// Exceptions from reading the body, or thrown by onSuccess itself, go to onFailure.
			try {
				String json = response.q.q();
				if (listener != null)
					((HttpRequestTask.ResponseHandler) listener).onSuccess(call, json, response.k.b.l);
			} catch (Exception e) {
				if (listener != null) ((HttpRequestTask.ResponseHandler) listener).onFailure(call, e);
			}
		} else {
			if (listener != null) {
				HttpResponseException e = new HttpResponseException(response);
				((HttpRequestTask.ResponseHandler) listener).onFailure(call, e);
			}
		}
	}
	
	@Override
	public void d(f_2 call, IOException e) {
		if (listener != null) ((HttpRequestTask.ResponseHandler) listener).onFailure(call, e);
	}
}
