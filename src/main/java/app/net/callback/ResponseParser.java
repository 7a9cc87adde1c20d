package app.net.callback;

import app.cache.request.task.BaseCacheRequest;

import com.google.gson.stream.MalformedJsonException;

import java.util.Map;

import okhttp3.Call;

/**
 * Implementations turn a response string and its headers into T and may throw MalformedJsonException.
 */
public abstract class ResponseParser<T> {
	public abstract T parse(BaseCacheRequest request, Call call, String response, Map<String, String> headers, String state) throws MalformedJsonException;
}
