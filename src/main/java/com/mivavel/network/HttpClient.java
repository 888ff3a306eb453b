package com.mivavel.network;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;
import com.mivavel.application.BaseApplication;

public class HttpClient {

    private static AsyncHttpClient client;

    public static AsyncHttpClient getClient()
    {
        if(client==null){
            client=new AsyncHttpClient();
            setCookieStore(new PersistentCookieStore(BaseApplication.getInstance()));
        }
        return client;
    }

    public static void setCookieStore(PersistentCookieStore cookieStore){
        client.setCookieStore(cookieStore);
    }
}
