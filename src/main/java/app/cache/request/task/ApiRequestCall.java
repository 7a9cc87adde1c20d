package app.cache.request.task;

import java.util.Map;
import java.util.concurrent.Callable;

import app.net.callback.ApiRequest;
import app.net.error.HttpResponseException;
import app.net.retrofit.HttpClientFactory;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Runs one ApiRequest when called: a GET of params.url with params.headers on the shared client.
 * An unsuccessful response throws HttpResponseException; a successful body goes through
 * params.parser, which also gets the request headers and the final URL.
 */
public final class ApiRequestCall implements Callable<Object> {
    public final BaseCacheRequest owner;
    public final ApiRequest request;

    public ApiRequestCall(BaseCacheRequest owner, ApiRequest request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public Object call() throws Exception {
        ApiRequest.Params params = request.params;
        Request.Builder builder = new Request.Builder().url(params.url);
        if (params.headers != null) {
            for (Map.Entry<String, String> header : params.headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        Call call = HttpClientFactory.HttpClientHolder.INSTANCE.client.newCall(builder.build());
        Response response = call.execute();
        try {
            if (!response.isSuccessful()) {
                throw new HttpResponseException(response);
            }
            String body = response.body().string();
            return params.parser.parse(owner, call, body, params.headers, response.request().url().toString());
        } finally {
            response.close();
        }
    }
}
