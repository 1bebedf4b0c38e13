package app.api;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import m7.Headers;
import m7.HttpUrl;
import m7.Interceptor;
import m7.Request;
import m7.RequestBody;
import m7.Response;

import n7.Util;

import r6.EmptyMap;

import r7.RealInterceptorChain;

public final class UserAgentInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) {
        RealInterceptorChain proceed = (RealInterceptorChain) chain;
        Request request = proceed.request;
        Objects.requireNonNull(request);
        Map<Class<?>, Object> map;
        new LinkedHashMap();
        HttpUrl httpUrl = request.url;
        String method = request.method;
        RequestBody requestBody = request.body;
        if (!request.tags.isEmpty()) {
            map = request.tags;
            map = new LinkedHashMap(map);
        } else {
            map = new LinkedHashMap();
        }
        Headers.Builder newBuilder = request.headers.newBuilder();
        newBuilder.a("User-Agent", "CheerUp/1.0.1.0 Android");
        if (httpUrl != null) {
            Headers headers = newBuilder.build();
            // Reading this field makes sure Util is initialized.
            byte[] emptyByteArray = Util.EMPTY_BYTE_ARRAY;
            Map tags;
            if (map.isEmpty()) {
                tags = EmptyMap.INSTANCE;
            } else {
                tags = Collections.unmodifiableMap(new LinkedHashMap<>(map));
            }
            Request request2 = new Request(httpUrl, method, headers, requestBody, tags);
            return proceed.proceed(request2);
        }
        throw new IllegalStateException("url == null".toString());
    }
}
