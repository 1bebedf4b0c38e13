package app.api;

import b8.BuiltInConverters;
import b8.CallAdapter;
import b8.CompletableFutureCallAdapterFactory;
import b8.DefaultCallAdapterFactory;
import b8.OptionalConverterFactory;
import b8.Platform;
import b8.Retrofit;
import b8.b0_2;

import c8.ScalarsConverterFactory;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import m4.DefaultConstructorMarker;

import m7.HttpUrl;
import m7.Interceptor;
import m7.OkHttpClient;

import n7.Util;

import y7.HttpLoggingInterceptor;

public final class ApiClient {
    public static ApiClient instance;

    public static final Holder holder = new Holder(null);
    public ApiService api;

    public ApiClient() throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException {

        final OkHttpClient.Builder builder;
        builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.s = Util.checkDuration("timeout", (long) 30, unit);
        builder.t = Util.checkDuration("timeout", (long) 30, unit);
        builder.r = Util.checkDuration("timeout", (long) 30, unit);
        final Interceptor userAgentInterceptor;
        userAgentInterceptor = new UserAgentInterceptor();
        builder.interceptors.add(userAgentInterceptor);
        HttpLoggingInterceptor interceptor1 = new HttpLoggingInterceptor(null, 1);
        interceptor1.level = HttpLoggingInterceptor.Level.NONE;
        builder.interceptors.add(interceptor1);
        OkHttpClient client1 = new OkHttpClient(builder);
        final String baseUrl;
        baseUrl = "https://api.service.example/";

        Platform platform = Platform.PLATFORM;
        List converterFactories = new ArrayList();
        List<CallAdapter.Factory> callAdapterFactories = new ArrayList();

        HttpUrl.Builder httpUrlBuilder = new HttpUrl.Builder();
        httpUrlBuilder.parse$okhttp(null, baseUrl);
        HttpUrl baseUrl1 = httpUrlBuilder.build();
        List<String> pathSegments = baseUrl1.pathSegments;
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl1);
        }

        converterFactories.add(new ScalarsConverterFactory());
        Executor callbackExecutor = platform.defaultCallbackExecutor();
        List<CallAdapter.Factory> callAdapterFactories2 = new ArrayList(callAdapterFactories);
        CallAdapter.Factory executorFactory = new DefaultCallAdapterFactory(callbackExecutor);
        callAdapterFactories2.addAll(platform.hasJava8Types ? Arrays.asList(CompletableFutureCallAdapterFactory.INSTANCE, executorFactory) : Collections.singletonList(executorFactory));
        List converterFactories2 = new ArrayList(1 + converterFactories.size() + (platform.hasJava8Types ? 1 : 0));
        converterFactories2.add(new BuiltInConverters());
        converterFactories2.addAll(converterFactories);
        converterFactories2.addAll(platform.hasJava8Types ? Collections.singletonList(OptionalConverterFactory.INSTANCE) : Collections.emptyList());
        Retrofit retrofit = new Retrofit(client1, baseUrl1, Collections.unmodifiableList(converterFactories2), Collections.unmodifiableList(callAdapterFactories2), callbackExecutor, false);
        if (!ApiService.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // The service interface and everything it extends must not declare type parameters.
        ArrayDeque arrayDeque = new ArrayDeque(1);
        arrayDeque.add(ApiService.class);
        while (!arrayDeque.isEmpty()) {
            Class current = (Class) arrayDeque.removeFirst();
            if (current.getTypeParameters().length != 0) {
                StringBuilder sb = new StringBuilder("Type parameters are unsupported on ");
                sb.append(current.getName());
                if (current != ApiService.class) {
                    sb.append(" which is an interface of ");
                    sb.append(ApiService.class.getName());
                }
                throw new IllegalArgumentException(sb.toString());
            }
            Collections.addAll(arrayDeque, current.getInterfaces());
        }
        if (retrofit.validateEagerly) {
            Platform platform2 = Platform.PLATFORM;
            for (Method method : ApiService.class.getDeclaredMethods()) {
                if ((!(platform2.hasJava8Types && method.isDefault())) && !Modifier.isStatic(method.getModifiers())) {
                    retrofit.loadServiceMethod(method);
                }
            }
        }
        ApiService result = (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(), new Class[]{ApiService.class}, new b0_2(retrofit, ApiService.class));
        api = result;
    }

    public static final class Holder {

        public Holder(DefaultConstructorMarker defaultConstructorMarker) {
        }

        public final ApiClient getInstance() throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException {
            ApiClient client = ApiClient.instance;
            if (client == null) {
                synchronized (this) {
                    client = ApiClient.instance;
                    if (client == null) {
                        client = new ApiClient();

                        ApiClient.instance = client;
                    }
                }
            }
            return client;
        }
    }
}
