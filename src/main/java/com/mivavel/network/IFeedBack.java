/*
 * Single-method callback that receives a NetResult.
 */
package com.mivavel.network;

public interface IFeedBack {
    public void feedBack(NetResult netResult);
}
