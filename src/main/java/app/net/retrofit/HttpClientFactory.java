package app.net.retrofit;

import app.net.retrofit.interceptor.UserAgentInterceptor;

import java.util.concurrent.TimeUnit;

import m.e0;
import m.p0.c;

public class HttpClientFactory {
	public final e0 client;

	/**
	 * HttpClient
	 */
	public static class HttpClientHolder {
		/**
		 * The holder idiom creates INSTANCE once, during class initialization on first access.
		 */
		public final static HttpClientFactory INSTANCE = new HttpClientFactory();
	}
	public HttpClientFactory() {
		e0.a b = new e0.a();
		TimeUnit unit = TimeUnit.MILLISECONDS;
		// There are three timeouts of 10 s, 15 s and 10 s, given in milliseconds.
		b.r = c.b("timeout", 10000L, unit);
		b.s = c.b("timeout", 15000L, unit);
		b.t = c.b("timeout", 10000L, unit);
		// The interceptor is added before the builder is turned into the shared client.
		b.c_3.add(new UserAgentInterceptor());

		client = new e0(b);
	}
}
