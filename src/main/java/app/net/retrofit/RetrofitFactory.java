package app.net.retrofit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {
	/**
	 * There is one Retrofit per baseUrl, shared across threads.
	 */
	public final ConcurrentHashMap<String, Retrofit> retrofits = new ConcurrentHashMap<>();

	/**
	 * 返回一个Retrofit，每个baseUrl对应一个Retrofit
	 */
	public Retrofit getRetrofit(String baseUrl) {
		GsonBuilder gsonBuilder = new GsonBuilder();
		gsonBuilder.setLenient();
		Gson gson = gsonBuilder.create();
		Converter.Factory converterFactory = GsonConverterFactory.create(gson);
		CallAdapter.Factory callAdapterFactory = RxJava2CallAdapterFactory.create();

		// This is a double-checked lookup. The unlocked get is the fast path, and the second get
		// under the class lock stops two threads from both creating a Retrofit for the same baseUrl.
		Retrofit retrofit = retrofits.get(baseUrl);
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
	public final Retrofit createRetrofit(String baseUrl, Converter.Factory converterFactory,
							 CallAdapter.Factory callAdapterFactory) {
		OkHttpClient client = HttpClientFactory.HttpClientHolder.INSTANCE.client;
		return new Retrofit.Builder()
				.baseUrl(baseUrl)
				.client(client)
				.addConverterFactory(converterFactory)
				.addCallAdapterFactory(callAdapterFactory)
				.build();
	}
}
