package app.net.callback;

import app.cache.request.task.BaseCacheRequest;

import f.h.e.g0.d_2;

import java.util.Map;

import m.f_2;

/**
 * Implementations turn a response string and its headers into T and may throw d_2.
 */
public abstract class ResponseParser<T> {
	public abstract T parse(BaseCacheRequest request, f_2 call, String response, Map<String, String> headers, String state) throws d_2;
}
