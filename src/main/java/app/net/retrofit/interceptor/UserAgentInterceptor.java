/*
 * OkHttp interceptor that sets a fixed desktop browser user-agent when the outgoing request has
 * none or a blank one, then passes the request down the chain.
 */
package app.net.retrofit.interceptor;

import app.common.util.AppHelper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class UserAgentInterceptor implements Interceptor {
	@Override
	public Response intercept(Interceptor.Chain chain) throws IOException {
		Request request = chain.request();
		// Any failure while checking or rebuilding is printed and ignored, so the original request
		// still proceeds.
		try {
			// Requests without a user agent get a desktop browser one
			if (AppHelper.isBlank(request.header("user-agent"))) {
				request = request.newBuilder().header(
						"user-agent",
						"Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_3) " +
								"AppleWebKit/537.36 (KHTML, like Gecko) Chrome/80.0.3987.132 Safari/537.36"
				).build();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return chain.proceed(request);

	}
}
