/*
 * Callback contract: an error hook plus the class that successful JSON is parsed into.
 */
package com.mivavel.network;

import cz.msebera.android.httpclient.Header;

/**
 * Http请求统一返回的结构
 */
public interface HttpResponse<T> {

    void error(int statusCode, Header[] headers, String responseString);

    Class<T> getParseClazz();

}
