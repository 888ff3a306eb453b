/*
 * Callback that receives one parsed object when a request's JSON response is an object.
 */
package com.mivavel.network;

public interface CompleteObjectBlock<T> extends HttpResponse {

    public void complete(T object);


}
