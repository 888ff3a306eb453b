/*
 * Reply that carries share content, a title, body text and URL, on top of the inherited flag and
 * message; none of the three strings has a default.
 */
package com.mivavel.model;

/**
 * 分享内容
 */
public class ShareDataModel extends BaseModel {

    private String Title;
    private String Content;
    private String Url;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }
}
