/*
 * Builds Retrofit service proxies from one shared instance, caching one Retrofit per base URL so
 * later requests for that URL reuse its OkHttp client. init must run first to set the default base
 * URL and the connect and read timeouts in seconds. createService then builds an OkHttp client
 * with those timeouts and the interceptor chain, wraps it with the call adapter and a Gson
 * converter, and stores the result. Interceptors registered through addInterceptor reach only
 * clients built afterwards, that is, for base URLs not yet cached.
 */
package com.wellatro.http;

import adapter.CallAdapterProvider;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceFactory {
    public static boolean LOG_SWITCH = true;
    private String baseUrl;
    private int connectTimeout;
    private int readTimeout;
    private Retrofit mRetrofit;
    /**
     * Keyed by base URL; a stored entry is never replaced, so later changes to timeouts or
     * interceptors do not reach it.
     */
    private HashMap<String, Retrofit> clientMap = new HashMap<>();
    /**
     * The converter uses this pattern to read and write Date fields in both request and response
     * bodies.
     */
    private final Gson mGsonDateFormat = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
    private OkHttpClient mOkhttpClient;
    private ArrayList<Interceptor> interceptorList;

    private OkHttpClient getOkHttpClient() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Timeouts are read at build time; if init never ran they are 0, which OkHttp treats as no
        // timeout. The logging interceptor is added last so it sees each request after the earlier
        // interceptors have run.
        builder.connectTimeout(connectTimeout, TimeUnit.SECONDS)
                .readTimeout(readTimeout, TimeUnit.SECONDS)
                .addInterceptor(new HttpHeaderInterceptor());


        if (interceptorList != null) {
            for (Interceptor interceptor : interceptorList) {
                builder.addInterceptor(interceptor);
            }
        }

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());

        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.addInterceptor(loggingInterceptor);

        mOkhttpClient = builder.build();

        return mOkhttpClient;
    }

    public void addInterceptor(Interceptor interceptor) {

        if (interceptorList == null) {
            interceptorList = new ArrayList<>();
        }

        interceptorList.add(interceptor);

    }

    public <S> S createService(Class<S> serviceClass) {
        if (clientMap.containsKey(baseUrl)) {
            mRetrofit = clientMap.get(baseUrl);
        } else {

            mRetrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addCallAdapterFactory(CallAdapterProvider.create())
                    .addConverterFactory(GsonConverterFactory.create(mGsonDateFormat))
                    .client(getOkHttpClient())
                    .build();

            clientMap.put(baseUrl, mRetrofit);
        }


        return mRetrofit.create(serviceClass);
    }

    public void init(boolean isDebug, String baseUrl, int connectTimeout, int readTimeout) {
        LOG_SWITCH = isDebug;
        this.baseUrl = baseUrl;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }

    public <S> S createService(Class<S> serviceClass, String baseUrl) {
        if (clientMap.containsKey(baseUrl)) {
            mRetrofit = clientMap.get(baseUrl);
        } else {
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addCallAdapterFactory(CallAdapterProvider.create())
                    .addConverterFactory(GsonConverterFactory.create(mGsonDateFormat))
                    .client(getOkHttpClient())
                    .build();

            clientMap.put(baseUrl, mRetrofit);
        }


        return mRetrofit.create(serviceClass);
    }


    private ServiceFactory() {

    }

    public static ServiceFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static class SingletonHolder {
        /**
         * Created when SingletonHolder is first loaded, which happens on the first getInstance
         * call.
         */
        private static final ServiceFactory INSTANCE = new ServiceFactory();

        private SingletonHolder() {

        }
    }

}
