package adapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * The call adapter com.wellatro.http.ServiceFactory hands Retrofit (served): it adapts no return type
 * of its own, so a service method returns Retrofit's own Call (and a suspend function its result).
 */
public class CallAdapterProvider extends CallAdapter.Factory {

    public static CallAdapterProvider create() {
        return new CallAdapterProvider();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        return null;
    }
}
