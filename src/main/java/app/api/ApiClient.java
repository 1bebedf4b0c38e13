/*
 * Builds a single shared Retrofit ApiService over an OkHttp client. Holder.getInstance creates it
 * lazily through double-checked locking on the volatile instance field, and later callers reuse
 * it. The constructor sets 30-second timeouts, adds the User-Agent and logging interceptors, and
 * reads the base URL from a system property.
 */
package app.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class ApiClient {
    public static volatile ApiClient instance;

    public static final Holder holder = new Holder();
    public ApiService api;

    public ApiClient() {

        final OkHttpClient.Builder builder;
        builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(30, unit);
        builder.readTimeout(30, unit);
        builder.writeTimeout(30, unit);
        // Application interceptors run in the order added, so any logged request already carries
        // the User-Agent header.
        builder.addInterceptor(new UserAgentInterceptor());
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // At NONE the logging interceptor records nothing, so request and response bodies are
        // never printed.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        builder.addInterceptor(loggingInterceptor);
        OkHttpClient client = builder.build();
        final String baseUrl;
        // The backend; the system property api.base.url points the app at another one.
        baseUrl = System.getProperty("api.base.url", "https://api.service.example/");

        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
        api = retrofit.create(ApiService.class);
    }

    public static final class Holder {

        public final ApiClient getInstance() {
            ApiClient client = ApiClient.instance;
            if (client == null) {
                // The second read inside the lock keeps two threads that both saw null from each
                // building a client.
                synchronized (this) {
                    client = ApiClient.instance;
                    if (client == null) {
                        client = new ApiClient();

                        // Published only after construction finishes; the volatile write lets
                        // other threads see the fully built client.
                        ApiClient.instance = client;
                    }
                }
            }
            return client;
        }
    }
}
