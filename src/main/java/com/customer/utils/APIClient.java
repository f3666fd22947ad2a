/*
 * Builds a Retrofit instance for one fixed HTTPS base URL, with Gson for bodies and an OkHttp
 * client with 60-second connect and read timeouts. Each getClient call builds a new client and
 * instance and overwrites the static retrofit field, so nothing is reused between calls. It also
 * reloads the app's private SharedPreferences into a static field on every call.
 */
package com.customer.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {

    private static Retrofit retrofit=null;
    private String newAccessToken;
    private Context context;

    private static SharedPreferences sharedPreferences;


    public static Retrofit getClient(Context context)
    {
        sharedPreferences = context.getSharedPreferences(PickPackCustomerPreferences.PickPack_Customer_PREFERENCES,
                Context.MODE_PRIVATE);

        OkHttpClient client = new OkHttpClient().newBuilder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();

                        Request.Builder requestBuilder = original.newBuilder();

                        // The request is rebuilt from the original with no changes, so it proceeds
                        // exactly as sent.
                        Request request = requestBuilder.build();
                        return chain.proceed(request);
                    }
                })
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS).build();

            // Retrofit rejects a base URL that doesn't end in '/', and relative endpoint paths
            // resolve beneath it.
            retrofit=new Retrofit.Builder()
                    .baseUrl("https://api.paymentsos.com/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build();
        return retrofit;
    }
}
