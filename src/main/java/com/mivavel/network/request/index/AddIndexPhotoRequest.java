/*
 * Uploads one photo file to the user's index-photo endpoint as a FILE-type POST and reports the
 * outcome through the IFeedBack given at construction. The overridden hooks supply the path,
 * method, body type and parameters. The returned CompleteObjectBlock turns the reply into a
 * NetResult: success carries the reply parsed as PhotoFileModel, and failure carries only the
 * error code.
 */
package com.mivavel.network.request.index;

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

public class AddIndexPhotoRequest extends HttpRequest{

    private IFeedBack feedBack;
    /**
     * Put into the parameter map under the key photos when parameters are built; the constructor
     * stores it without any check.
     */
    private File file;

    public AddIndexPhotoRequest(File photoFile, IFeedBack feedBack){
        this.feedBack = feedBack;
        this.file = photoFile;
    }

    @Override
    protected String toRequestURL() {
        return "/user/AddIndexPhoto";
    }

    @Override
    protected String toHttpMethod() {
        return "POST";
    }

    @Override
    protected String toHttpType() {
        return "FILE";
    }

    @Override
    protected void toHttpRequestParams(Map<String, Object> map) {
        // The token is read from the current user each time parameters are built, not at
        // construction.
        map.put("token", AppUtils.getUser().getToken());
        map.put("photos", file);
    }

    @Override
    protected void toHttpRequestHeader(Map<String, String> map) {

    }

    @Override
    protected HttpResponse jsonResponseHandler() {
        return new CompleteObjectBlock() {
            @Override
            public void complete(Object result) {
                NetResult rtn = new NetResult(NetResult.SUCCESS_CODE);
                rtn.setObject(result);
                feedBack.feedBack(rtn);
            }

            @Override
            public Class getParseClazz() {
                return PhotoFileModel.class;
            }

            @Override
            public void error(int statusCode, Header[] headers, String responseString) {
                // Status code, headers and body are dropped, so callers only see ERROR_CODE with
                // no object set.
                NetResult rtn = new NetResult(NetResult.ERROR_CODE);
                feedBack.feedBack(rtn);
            }
        };
    }
}
