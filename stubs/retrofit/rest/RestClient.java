package rest;

import okhttp3.OkHttpClient;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit (served, com.squareup.retrofit2) under the name com.wellatro.http.ServiceFactory calls it
 * by: the builder takes the base address, call adapter, converter and client, and create() makes
 * the service interface's implementation.
 */
public class RestClient {

    private final Retrofit retrofit;

    private RestClient(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public <S> S create(Class<S> service) {
        return retrofit.create(service);
    }

    public static class Builder {
        private final Retrofit.Builder builder = new Retrofit.Builder();

        public Builder baseUrl(String baseUrl) {
            builder.baseUrl(baseUrl);
            return this;
        }

        public Builder addCallAdapterFactory(CallAdapter.Factory factory) {
            builder.addCallAdapterFactory(factory);
            return this;
        }

        public Builder addConverterFactory(Converter.Factory factory) {
            builder.addConverterFactory(factory);
            return this;
        }

        public Builder client(OkHttpClient client) {
            builder.client(client);
            return this;
        }

        public RestClient build() {
            return new RestClient(builder.build());
        }
    }
}
