/*
 * One payment channel shown for selection: a name, a description, an image reference, a channel
 * name and a Select flag. It does not extend the reply base, so it arrives as an item in the price
 * reply's channel list.
 */
package com.mivavel.model.account;

/**
 * 支付渠道
 */
public class ChannelModel {

    private String Name;
    private String Description;
    private String Img;
    private String ChannelName;
    private boolean Select;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getImg() {
        return Img;
    }

    public void setImg(String img) {
        Img = img;
    }

    public String getChannelName() {
        return ChannelName;
    }

    public void setChannelName(String channelName) {
        ChannelName = channelName;
    }

    public boolean isSelect() {
        return Select;
    }

    public void setSelect(boolean select) {
        Select = select;
    }
}
