/*
 * Holds the outcome of a network call: a status code, error and response messages, a typed payload
 * and an untyped extra object. Each is* check compares the code with its own distinct constant, so
 * at most one is true, and none is for codes such as 500 or -1.
 */
package com.mivavel.network;

public class NetResult<T> {

    /**
     * 无网络可达
     */
    public static final int NETWORK_UNREACHABLE = 100;

    /**
     * 请求成功
     */
    public static final int SUCCESS_CODE = 200;

    /**
     * 请求错误（with Error message）
     */
    public static final int ERROR_CODE   = -1;

    /**
     * 未找到
     */
    public static final int NOTFOUND_CODE = 404;

    /**
     * 无访问权限
     */
    public static final int UNAUTH_CODE  = 401;

    /**
     * No is* check covers this code, so callers must compare getStatusCode with it directly.
     */
    public static final int SERVE_INTERNAL_ERROR_CODE = 500;

    /**
     * 网络请求结果状态码
     */
    private int mStatusCode;


    /**
     * 错误Message
     */
    private String mErrorMessage;

    /**
     * service返回信息
     */
    private String mResponseMessage;

    /**
     * 数据实体
     */
    private T mObject;

    private Object mOtherObject;


    /**
     * Only the status code is set here; both messages and both objects start null until their
     * setters run.
     */
    public NetResult(int statusCode) {
        this.mStatusCode = statusCode;
    }

    public boolean isSuccess() {
        return mStatusCode == SUCCESS_CODE;
    }

    /**
     * Tests for UNAUTH_CODE (401), so an HTTP 403 code returns false.
     */
    public boolean isForbidden() {
        return mStatusCode == UNAUTH_CODE;
    }

    public boolean isNotFound() {
        return mStatusCode == NOTFOUND_CODE;
    }

    /**
     * The check is a plain equality with 100, so a real HTTP 100 status would also read as
     * unreachable.
     */
    public boolean isNetWorkUnReachAble() {
        return mStatusCode == NETWORK_UNREACHABLE;
    }


    public int getStatusCode() {
        return this.mStatusCode;
    }

    public void setStatusCode(int value) {
        this.mStatusCode = value;
    }

    public String getErrorMessage() {
        return this.mErrorMessage;
    }

    public void setErrorMessage(String value) {
        this.mErrorMessage = value;
    }

    public String getResponseMessage() {
        return mResponseMessage;
    }

    public void setResponseMessage(String mResponseMessage) {
        this.mResponseMessage = mResponseMessage;
    }

    public T getObject() {
        return mObject;
    }

    public void setObject(T object) {
        this.mObject = object;
    }

    public Object getOtherObject() {
        return mOtherObject;
    }

    public void setOtherObject(Object otherObject) {
        this.mOtherObject = otherObject;
    }

    @Override
    public String toString() {
        // mObject and mOtherObject print through their own toString, and null messages print as
        // null inside the quotes.
        return "NetResult{" +
                "mStatusCode=" + mStatusCode +
                ", mErrorMessage='" + mErrorMessage + '\'' +
                ", mResponseMessage='" + mResponseMessage + '\'' +
                ", mObject=" + mObject +
                ", mOtherObject=" + mOtherObject +
                '}';
    }
}
