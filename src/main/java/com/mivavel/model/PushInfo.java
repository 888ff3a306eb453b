/*
 * Push registration data: a channel id string and an integer device type, which stays 0 until
 * setDevicetype is called.
 */
package com.mivavel.model;

/**
 * 推送信息
 */
public class PushInfo {

    private String Channelid;
    private int Devicetype;

    public String getChannelid() {
        return Channelid;
    }

    public void setChannelid(String channelid) {
        Channelid = channelid;
    }

    public int getDevicetype() {
        return Devicetype;
    }

    public void setDevicetype(int devicetype) {
        Devicetype = devicetype;
    }
}
