package app.net.retrofit.interceptor;

import app.common.util.AppHelper;

import j.p.i_2;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import m.a0;
import m.b0;
import m.g0;
import m.j0;
import m.k0;
import m.p0.h.g_2;
import m.z;

/**
 * If no replacement request is built, or building it throws, the original request is sent
 * unchanged.
 */
public class UserAgentInterceptor implements b0 {
	@Override
	public k0 a(b0.a chain) {
		g0 request;
		withUserAgent:
		{
			try {
				// chain must be a g_2, because the cast in the final return is outside the try.
				g0 originalRequest = ((g_2) chain).f_4;
				if (originalRequest != null) {
					String log = "request url:" + originalRequest.b;
					z headers = originalRequest.d;
					// Requests without a user agent get a desktop browser one
					if (headers != null && AppHelper.isBlank(headers.b("user-agent"))) {
						new LinkedHashMap<>();
						a0 url = originalRequest.b;
						String method = originalRequest.c_3;
						j0 body = originalRequest.e;
						Map tags;
						// The tags are copied so the new request does not share the original's
						// map.
						if (originalRequest.f_4.isEmpty()) {
							tags = new LinkedHashMap<>();
						} else {
							tags = new LinkedHashMap<>(originalRequest.f_4);
						}
						z.a headersBuilder = originalRequest.d.f();
						headersBuilder.a(
								"user-agent",
								"Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_3) " +
										"AppleWebKit/537.36 (KHTML, like Gecko) Chrome/80.0.3987.132 Safari/537.36"
						);
						if (url == null) {
							throw new IllegalStateException("url == null");
						}
						z newHeaders = headersBuilder.c();
						byte[] emptyBytes = m.p0.c.a_4;
						Map immutableTags;
						// Empty tags reuse i_2.k instead of allocating a map.
						if (tags.isEmpty()) {
							immutableTags = i_2.k;
						} else {
							immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
						}
						request = new g0(url, method, newHeaders, body, immutableTags);
						break withUserAgent;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			request = ((g_2) chain).f_4;
		}

		return ((g_2) chain).b(request);

	}
}
