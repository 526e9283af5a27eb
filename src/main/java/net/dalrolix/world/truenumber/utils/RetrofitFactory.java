/*
 * Creates Retrofit service proxies for the app's API, all sharing one lazily built OkHttp client.
 * The first createService call builds the client and the Retrofit instance under the class lock,
 * and later calls reuse both. Responses are parsed with Gson and returned as RxJava 2 types.
 */
package net.dalrolix.world.truenumber.utils;

import java.util.concurrent.TimeUnit;

import net.dalrolix.world.truenumber.TrueApp;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the API services on one Retrofit instance at Constants.BASE_URL. The interceptor reads the
 * stored token and Constants.LANGUAGE each time a request runs, so a service created before login
 * or before a language change still sends the current values.
 */
public class RetrofitFactory {

    private static Retrofit retrofit;

    /**
     * synchronized stops two threads from each building their own client on first use.
     */
    private static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            // A connection may take up to 30 s and each read up to 20 s before the call fails with
            // a timeout.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request original = chain.request();
                        Request.Builder builder = original.newBuilder()
                                .header("Accept-Language", Constants.INSTANCE.getLANGUAGE());
                        String token = currentToken();
                        // An empty token leaves out the Authorization header entirely, so requests
                        // before login go without it.
                        if (!token.isEmpty()) {
                            builder.header("Authorization", "Bearer " + token);
                        }
                        return chain.proceed(builder.method(original.method(), original.body()).build());
                    })
                    .build();
            // BASE_URL is read only here, so a later change to it does not affect the Retrofit
            // instance already built.
            retrofit = new Retrofit.Builder()
                    .baseUrl(Constants.INSTANCE.getBASE_URL())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(client)
                    .build();
        }
        return retrofit;
    }

    private static String currentToken() {
        TrueApp app = new TrueApp().getInstance();
        // A null app instance counts as having no token.
        if (app == null) {
            return "";
        }
        String token = new PreferenceHelper(app).get(Constants.CURRENT_TOKEN, "");
        return token == null ? "" : token;
    }

    public static <S> S createService(Class<S> serviceClass) {
        return getRetrofit().create(serviceClass);
    }
}
