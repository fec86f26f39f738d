package converter;

import com.google.gson.Gson;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit's Gson converter (served, com.squareup.retrofit2:converter-gson) under the name
 * com.wellatro.http.ServiceFactory calls it by.
 */
public class GsonConverterProvider {

    public static Converter.Factory create(Gson gson) {
        return GsonConverterFactory.create(gson);
    }
}
