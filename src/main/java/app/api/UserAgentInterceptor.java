/*
 * Stamps every request passing through the OkHttp chain with a fixed User-Agent, replacing any
 * existing value, then continues the chain with that copy.
 */
package app.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class UserAgentInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request withUserAgent = request.newBuilder().header("User-Agent", "CheerUp/1.0.1.0 Android").build();
        return chain.proceed(withUserAgent);
    }
}
