/*
 * Uploads a file to /user/ChangeUserPhoto together with the user's token and reports the outcome
 * to an IFeedBack. The file is captured at construction and placed into the parameter map as a
 * File object. The request declares the FILE body type. The returned CompleteObjectBlock parses
 * into PhotoFileModel and wraps success or error in a NetResult for the listener.
 */
package com.mivavel.network.request.user;

import com.mivavel.model.PhotoFileModel;
import com.mivavel.network.CompleteObjectBlock;
import com.mivavel.network.HttpRequest;
import com.mivavel.network.HttpResponse;
import com.mivavel.network.IFeedBack;
import com.mivavel.network.NetResult;
import com.mivavel.util.AppUtils;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.Map;

public class ChangeUserPhotoRequest extends HttpRequest {

    private IFeedBack feedBack;
    /**
     * The File to upload; it is kept as given and not read or checked here.
     */
    private File file;
    public ChangeUserPhotoRequest(File file,IFeedBack feedBack){
        this.feedBack = feedBack;
        this.file = file;
    }

    @Override
    protected String toRequestURL() {
        return "/user/ChangeUserPhoto";
    }

    @Override
    protected String toHttpMethod() {
        return "POST";
    }

    @Override
    protected String toHttpType() {
        // Unlike the form requests, the type is FILE, which matches the File value put into the
        // parameter map below.
        return "FILE";
    }

    @Override
    protected void toHttpRequestParams(Map<String, Object> params) {
        // Stored under the key "photos" as a File, not as text; a null or missing file is not
        // caught at this point.
        params.put("photos",this.file);
        params.put("token",AppUtils.getUser().getToken());
    }

    @Override
    protected void toHttpRequestHeader(Map<String, String> header) {

    }

    @Override
    protected HttpResponse jsonResponseHandler() {
        return new CompleteObjectBlock() {
            @Override
            public void complete(Object object) {
                NetResult feedBackModel = new NetResult(NetResult.SUCCESS_CODE);
                feedBackModel.setObject(object);
                feedBack.feedBack(feedBackModel);
            }

            @Override
            public Class getParseClazz() {
                // PhotoFileModel is the parse class; complete forwards the object it receives
                // unchanged.
                return PhotoFileModel.class;
            }

            @Override
            public void error(int code, Header[] headers, String responseString) {
                // Only ERROR_CODE reaches the listener; failure details are discarded.
                NetResult feedBackModel = new NetResult(NetResult.ERROR_CODE);
                feedBack.feedBack(feedBackModel);
            }
        };
    }
}
