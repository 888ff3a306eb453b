/*
 * Callback that receives a parsed list when a request's JSON response is an array.
 */
package com.mivavel.network;

import java.util.List;

public interface CompleteArrayBlock<T> extends HttpResponse {

    public void complete(List<T> objects);

}
