/*
 * Builds the app's Retrofit client and ServiceApi. The client is an OkHttp client with a 15-second
 * connect timeout and retry on connection failure, plus a Gson converter, an RxJava call adapter
 * and a network interceptor that stamps headers on each request. getInstance creates one lazily,
 * while the public constructor builds a separate client each time it is called.
 */
package com.torletia.mryd.retrofit;

import com.llchyan.bean.User;
import com.llchyan.utils.UserHelper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ResultService{
    /**
     * Key names of the response code and message, which JsonUtil reads through its own literals.
     */
    public static final String rspCode= "rspCode";
    public static final String rspDesc= "rspDesc";
    private Retrofit retrofit;
    private ServiceApi api;
    private static volatile ResultService service;

    public static ResultService getInstance(){
        if(service==null){
            synchronized(ResultService.class){
                if (service==null){
                    service= new ResultService();
                }
            }
        }
        return service;
    }

    public ResultService(){
        Interceptor mTokenInterceptor = new Interceptor(){
            @Override
            public Response intercept(Chain chain) throws IOException{
                // The user is looked up on every request, so a login or logout changes the headers
                // without rebuilding the client. When isNot() is true only Api-Vern is sent;
                // otherwise Api-Token also carries getToken().
                User user = UserHelper.getInstance().getOnLineUser();
                Request originalRequest = chain.request();
                return user.isNot() ? chain.proceed(originalRequest.newBuilder().header("Api-Vern", "1.0").build()) :
                        chain.proceed(originalRequest.newBuilder().header("Api-Vern", "1.0").header("Api-Token", user.getToken()).build());
            }
        };

        OkHttpClient client = new OkHttpClient.Builder().retryOnConnectionFailure(true).connectTimeout(15, TimeUnit.SECONDS)
                                                        .addNetworkInterceptor(mTokenInterceptor).build();

        // Reading Constants.SERVICE here initializes Constants, which also computes its crash-log
        // path.
        retrofit = new Retrofit.Builder().baseUrl(Constants.SERVICE).client(client)
                                         .addConverterFactory(GsonConverterFactory.create())
                                         .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build(); // 支持RX

        api = retrofit.create(ServiceApi.class); //加入接口
    }

    public Retrofit getRetrofit(){
        return retrofit;
    }

    public ServiceApi getApi(){
        return api;
    }
}
