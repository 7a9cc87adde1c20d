package app.net.retrofit;

import f.h.e.k_2;
import f.h.e.l_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import m.a0;
import m.e0;

import net.eltaria.c;
import t.c0.a.g_2;
import t.d0.a.a;
import net.eltaria.e_2;
import net.eltaria.h_2;
import net.eltaria.j_2;
import net.eltaria.p_2;
import net.eltaria.t_2;
import net.eltaria.x;

public class RetrofitFactory {
	/**
	 * There is one x per baseUrl, shared across threads.
	 */
	public final ConcurrentHashMap<String, x> retrofits = new ConcurrentHashMap<>();

	/**
	 * 返回一个Retrofit，每个baseUrl对应一个Retrofit
	 */
	public x getRetrofit(String baseUrl) {
		l_2 gsonBuilder = new l_2();
		gsonBuilder.j = true;
		k_2 gson = gsonBuilder.a();
		j_2.a converterFactory = new a(gson);
		e_2.a callAdapterFactory = new g_2(null, false);

		// This is a double-checked lookup. The unlocked get is the fast path, and the second get
		// under the class lock stops two threads from both creating an x for the same baseUrl.
		x retrofit = retrofits.get(baseUrl);
		if (retrofit == null) {
			synchronized (RetrofitFactory.class) {
				retrofit = retrofits.get(baseUrl);
				if (retrofit == null) {
					retrofit = createRetrofit(baseUrl, converterFactory, callAdapterFactory);
					retrofits.put(baseUrl, retrofit);
				}
			}
		}
		return retrofit;
	}

	/**
	 * Retrofit构造器
	 */
	public static class RetrofitHolder {
		public final static RetrofitFactory INSTANCE = new RetrofitFactory();
	}
	public RetrofitFactory() {
	}

	/**
	 * baseUrl must be non-null and end in '/'. The client is always the shared HttpClientFactory
	 * one.
	 */
	public final x createRetrofit(String baseUrl, j_2.a converterFactory,
							 e_2.a callAdapterFactory) {
		t_2 platform = t_2.a;
		List<j_2.a> converterFactories = new ArrayList<>();
		List<e_2.a> callAdapterFactories = new ArrayList<>();

		Objects.requireNonNull(baseUrl, "baseUrl == null");
		a0.a urlBuilder = new a0.a();
		urlBuilder.d(null, baseUrl);
		a0 finalBaseUrl = urlBuilder.a();
		List<String> pathSegments = finalBaseUrl.i;
		if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
			throw new IllegalArgumentException("baseUrl must end in /: " + finalBaseUrl);
		}

		e0 client = HttpClientFactory.HttpClientHolder.INSTANCE.client;
		Objects.requireNonNull(client, "client == null");
		Objects.requireNonNull(converterFactory, "factory == null");
		converterFactories.add(converterFactory);

		Objects.requireNonNull(callAdapterFactory, "factory == null");
		callAdapterFactories.add(callAdapterFactory);

		Executor callbackExecutor = platform.a();

		// Make a defensive copy of the adapters and add the default Call adapter.
		List<e_2.a> callAdapterFactories2 = new ArrayList<>(callAdapterFactories);
		t.k_2 defaultCallAdapterFactory = new t.k_2(callbackExecutor);
		// When platform.b is set, h_2.a goes ahead of the default adapter. Otherwise only the
		// default adapter is added.
		callAdapterFactories2.addAll(platform.b
				? Arrays.asList(new e_2.a[]{h_2.a, defaultCallAdapterFactory})
				: Collections.singletonList(defaultCallAdapterFactory));

		// The capacity is exact: the built-in c, the caller's factories, plus one more when
		// platform.b is set.
		List<j_2.a> converterFactories2 = new ArrayList<>(converterFactories.size() + 1 + (platform.b ? 1 : 0));

		// Add the built-in converter factory first. This prevents overriding its behavior but also
		// ensures correct behavior when using converters that consume all types.
		converterFactories2.add(new c());
		converterFactories2.addAll(converterFactories);
		converterFactories2.addAll(platform.b
				? Collections.singletonList(p_2.a)
				: Collections.<j_2.a>emptyList());

		// The lists are local and wrapped unmodifiable, so the factory order is fixed once x is
		// built.
		return new x(
				client,
				finalBaseUrl,
				Collections.unmodifiableList(converterFactories2),
				Collections.unmodifiableList(callAdapterFactories2),
				callbackExecutor,
				false);
	}
}
