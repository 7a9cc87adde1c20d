/*
 * Builds a single OkHttpClient with 10 s connect, 15 s read and 10 s write timeouts plus a
 * user-agent interceptor, shared through a holder singleton.
 */
package app.net.retrofit;

import app.net.retrofit.interceptor.UserAgentInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpClientFactory {
	public final OkHttpClient client;

	/**
	 * HttpClient
	 */
	public static class HttpClientHolder {
		/**
		 * The holder class defers building the client until INSTANCE is first read.
		 */
		public final static HttpClientFactory INSTANCE = new HttpClientFactory();
	}
	public HttpClientFactory() {
		OkHttpClient.Builder b = new OkHttpClient.Builder();
		TimeUnit unit = TimeUnit.MILLISECONDS;
		b.connectTimeout(10000L, unit);
		b.readTimeout(15000L, unit);
		b.writeTimeout(10000L, unit);
		b.addInterceptor(new UserAgentInterceptor());

		client = b.build();
	}
}
