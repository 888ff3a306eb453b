/*
 * Lazily builds one shared AsyncHttpClient and attaches a persistent cookie store built from the
 * application instance, so requests made through getClient share one client and its cookies.
 */
package com.mivavel.network;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.ResponseHandlerInterface;
import com.mivavel.application.BaseApplication;

import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

public class HttpClient {

    private static AsyncHttpClient client;

    public static AsyncHttpClient getClient()
    {
        if(client==null){
            client=new AsyncHttpClient(){
                // each request its own context: requests on other threads don't share a connection
                @Override
                protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest, String contentType, ResponseHandlerInterface responseHandler, Context context) {
                    // BasicHttpContext takes the passed context as its parent, so attributes on
                    // the shared context stay readable while attributes set during a request stay
                    // in that request's own context.
                    return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
                }
            };
            // This must run after client is assigned, because setCookieStore dereferences client.
            setCookieStore(new PersistentCookieStore(BaseApplication.getInstance()));
        }
        return client;
    }

    /**
     * Calling this before getClient has ever run throws NullPointerException, since client is
     * still null.
     */
    public static void setCookieStore(PersistentCookieStore cookieStore){
        client.setCookieStore(cookieStore);
    }
}
