/*
 * Base for one API call: subclasses supply the method, URL template, body type, headers, params
 * and response callback through the abstract to* hooks, and this class turns them into an
 * AsyncHttpClient call. Each doRequest first runs initRequest, which rebuilds method, params,
 * headers, URL and type from the hooks, so the values given to the constructors are replaced. The
 * no-argument doRequest parses successful JSON with fastjson and hands it to a CompleteObjectBlock
 * or CompleteArrayBlock; failures go to the callback's error method.
 */
package com.mivavel.network;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.mivavel.application.BaseApplication;
import com.orhanobut.logger.Logger;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.message.BasicHeader;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Http请求Base
 *
 */
public abstract class HttpRequest {

    public static final String TAG = HttpRequest.class.getSimpleName();

    public static final String HTTP_METHOD_GET = "GET";

    public static final String HTTP_METHOD_POST = "POST";

    public static final String HTTP_TYPE_FILE = "FILE";

    public static final String HTTP_TYPE_FORM = "FORM";

    public static final String HTTP_TYPE_JSON = "JSON";

    public static final String HTTP_TYPE_BYTE = "BYTE";

    public static final String HTTP_VERSION_DEFAULT = "1";

    public static final String HTTP_API_PHP = "api.php";

    public static final boolean isForTest = false;

    /**
     * 请求方法
     */
    private String mMethod;

    /**
     * 请求类型
     */
    private String mType = HTTP_TYPE_JSON;

    /**
     * 版本号
     */
    private String mVer = HTTP_VERSION_DEFAULT;

    /**
     * 请求地址
     */
    private String mUrl;

    /**
     * 请求URL的基础地址
     */
    private String mBaseUrl = System.getProperty("mivavel.server", "http://www.backend.example:8088");

    /**
     * 请求参数
     */
    private Map<String, Object> mParams;

    /**
     * 请求头
     */
    private Map<String, String> mHeader;

    public HttpRequest(String url, String method, Map<String, Object> params) {
        this.mUrl = url;
        this.mMethod = method;
        this.mParams = params;
    }

    public HttpRequest() {
        this(null, HTTP_METHOD_GET, null, HTTP_TYPE_JSON, HTTP_VERSION_DEFAULT);
    }

    public HttpRequest(String url, String method, Map<String, Object> params,
                       String type, String ver) {
        this(url, method, params);
        this.mType = type;
        this.mVer = ver;
    }

    public void setVersion(String version) {
        this.mVer = version;

    }

    protected abstract void toHttpRequestParams(Map<String, Object> params);

    protected abstract void toHttpRequestHeader(Map<String, String> header);

    protected abstract String toHttpMethod();

    protected abstract String toRequestURL();

    protected abstract String toHttpType();

    protected abstract HttpResponse jsonResponseHandler();

    /**
     * Builds the request from the hooks and copies the headers into an array, then dispatches on
     * the method. A POST of JSON type sends the "JSON" param as a UTF-8 body; other POSTs and
     * every GET send the params as RequestParams. Any other method sends nothing and calls no
     * handler.
     */
    public void doRequest(JsonHttpResponseHandler handler) {
        initRequest();
        Log.d(TAG, "===== doRequest =====");
        Log.d(TAG, mUrl);
        AsyncHttpClient client = HttpClient.getClient();
        // mHeader cannot be null here because initRequest has just filled it, and the array is
        // sized to the map so each slot gets exactly one header.
        Iterator iter = mHeader.keySet().iterator();
        Header[] headers = new Header[mHeader.size()];
        int i = 0;
        while (iter.hasNext()) {
            String key = (String) iter.next();
            String value = mHeader.get(key);
            Header header = new BasicHeader(key, value);
            headers[i] = header;
            i++;
        }
        if (mMethod != null
                && mMethod.equalsIgnoreCase(HTTP_METHOD_POST)) {
            if (!TextUtils.isEmpty(toHttpType())
                    && toHttpType().equalsIgnoreCase(HTTP_TYPE_JSON)) {
                try {
                    // The subclass must put the whole body under the key "JSON"; if that key is
                    // absent, toString throws NullPointerException, which is caught below and
                    // reported as a failure with status 0.
                    StringEntity stringEntity = new StringEntity(mParams.get(HTTP_TYPE_JSON).toString(), "UTF-8");
                    Logger.json(stringEntity.toString());
                    client.post(BaseApplication.getInstance(), mUrl,
                            headers, stringEntity, null, handler);
                } catch (Exception e) {
                    e.printStackTrace();
                    // 请求未发出，按失败回调
                    handler.sendFailureMessage(0, null, null, e);
                }
            } else {
                // Here the same params map becomes form fields or multipart file parts through the
                // map overload of parsePath.
                client.post(BaseApplication.getInstance(), mUrl,
                        headers, parsePath(mParams), null, handler);
            }
        } else if (mMethod != null
                && mMethod.equalsIgnoreCase(HTTP_METHOD_GET)) {
            // Every String or Integer param is also sent as a query field, even one that already
            // filled a {key} in the path, so id=7 with "/user/{id}" yields "/user/7" plus "?id=7".
            client.get(BaseApplication.getInstance(), mUrl,
                    headers, parsePath(mParams), handler);
        }
    }

    /**
     * 默认请求方式
     */
    public void doRequest() {
        // The handler calls jsonResponseHandler again at every use, so that hook should return the
        // same instance each time.
        JsonHttpResponseHandler handler = new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Logger.json(response.toString());
                // An object response reaches only a CompleteObjectBlock; if the callback is null
                // or a CompleteArrayBlock, the result is dropped and nothing is called.
                if (jsonResponseHandler() != null && (jsonResponseHandler() instanceof CompleteObjectBlock)) {
                    // fastjson builds an instance of the class returned by getParseClazz from the
                    // response text.
                    Object obj = JSON.parseObject(response.toString(), jsonResponseHandler().getParseClazz());
                    ((CompleteObjectBlock) jsonResponseHandler()).complete(obj);
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONArray response) {
                super.onSuccess(statusCode, headers, response);
                Logger.json(response.toString());
                if (jsonResponseHandler() != null && jsonResponseHandler() instanceof CompleteArrayBlock) {
                    // Each array element becomes an instance of getParseClazz, so for a list
                    // callback that class names the element type, not a list type.
                    List<Object> obj = JSON.parseArray(response.toString(), jsonResponseHandler().getParseClazz());
                    ((CompleteArrayBlock) jsonResponseHandler()).complete(obj);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String responseString, Throwable throwable) {
                // The raw response string goes straight to error; the Throwable is only logged.
                super.onFailure(statusCode, headers, responseString, throwable);
                Logger.e(throwable, responseString);
                if (jsonResponseHandler() != null) {
                    jsonResponseHandler().error(statusCode, headers, responseString);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, JSONArray errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                Logger.e(throwable, TAG, errorResponse);
                if (jsonResponseHandler() != null) {
                    // For a JSON error body, only throwable.toString() reaches error; the parsed
                    // body is logged but not passed on.
                    jsonResponseHandler().error(statusCode, headers, throwable.toString());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                Logger.e(throwable, TAG, errorResponse);
                if (jsonResponseHandler() != null) {
                    jsonResponseHandler().error(statusCode, headers, throwable.toString());
                }
            }
        };
        doRequest(handler);
    }

    /**
     * 下载文件
     * @param handler
     */
    public void downloadFile(FileAsyncHttpResponseHandler handler, String fileUrl) {
        // initRequest refreshes the fields, but the GET goes to fileUrl exactly as given, with no
        // base URL, headers or params.
        initRequest();
        Log.d(TAG, "===== downloadFile =====");
        Log.d(TAG, fileUrl);
        AsyncHttpClient client;
        client = HttpClient.getClient();
        client.get(BaseApplication.getInstance(), fileUrl, handler);
    }

    /**
     * 初始化基础请求变量
     */
    private void initRequest() {
        mMethod = getMethod();
        mParams = getHttpParams();
        mHeader = getHttpHeader();
        // getURL must run after mParams is set, because it substitutes the params into the path
        // template.
        mUrl = getURL();
        mType = toHttpType();
    }

    /**
     * 获取请求地址
     */
    private String getURL() {
        // A hook URL that is empty or does not start with "http" (so both http and https count as
        // absolute) is prefixed with mBaseUrl. For example, "/user/{id}" with id=7 becomes the
        // base URL followed by "/user/7", while an absolute URL is used on its own.
        StringBuilder sb = new StringBuilder();
        if (TextUtils.isEmpty(toRequestURL())
                || !toRequestURL().startsWith("http")) {
            sb.append(mBaseUrl);
        } else {
            sb.append("");
        }
        String path = parsePath(toRequestURL(), mParams);
        sb.append(path);
        return sb.toString();
    }

    private String getMethod() {
        return toHttpMethod();
    }

    /**
     * Each call gives the hook a fresh empty map, so params never carry over between requests.
     */
    private Map<String, Object> getHttpParams() {
        Map<String, Object> params = new HashMap<>();
        toHttpRequestParams(params);
        return params;
    }

    /**
     * Replaces each {key} in the template with the key's String or Integer value; any other value
     * type, including null, removes the placeholder. Keys that are not in the template change
     * nothing, placeholders with no matching key stay as literal text, and an empty path is
     * returned unchanged.
     */
    private String parsePath(String path, Map<String, Object> params) {
        if (!TextUtils.isEmpty(path)) {
            Iterator i = params.entrySet().iterator(); // 获得map的Iterator
            while (i.hasNext()) {
                Map.Entry<String, Object> entry = (Map.Entry<String, Object>) i
                        .next();
                Log.d(TAG, "[key:" + entry.getKey() + "] [value:"
                        + entry.getValue() + "]");
                if (params.get(entry.getKey().trim()) instanceof String
                        || params.get(entry.getKey().trim()) instanceof Integer) {
                    path = path.replace("{" + entry.getKey() + "}", entry
                            .getValue().toString());
                } else {
                    path = path.replace("{" + entry.getKey() + "}", "");
                }
            }
        }
        return path;
    }

    /**
     * Strings and Integers become text fields and Files become file parts, while values of any
     * other type, including null, are skipped. A File that cannot be opened is logged and left out
     * rather than failing the request.
     */
    private RequestParams parsePath(Map<String, Object> map) {
        RequestParams params = new RequestParams();
        Iterator i = map.entrySet().iterator(); // 获得map的Iterator
        while (i.hasNext()) {
            Map.Entry<String, Object> entry = (Map.Entry<String, Object>) i
                    .next();
            if (map.get(entry.getKey().trim()) instanceof String) {
                params.add(entry.getKey(), entry.getValue().toString());
            } else if (map.get(entry.getKey().trim()) instanceof File) {
                try {
                    params.put(entry.getKey(), (File) entry.getValue());
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            } else if (map.get(entry.getKey().trim()) instanceof Integer) {
                params.add(entry.getKey(), entry.getValue().toString());
            }
        }
        return params;
    }

    /**
     * Collects the subclass's headers first and then sets Accept-Language to zh-CN, so this value
     * replaces any Accept-Language the subclass supplied.
     */
    private Map<String, String> getHttpHeader() {
        Map<String, String> header = new HashMap<>();
        toHttpRequestHeader(header);
        header.put("Accept-Language", "zh-CN");
        return header;
    }

}
