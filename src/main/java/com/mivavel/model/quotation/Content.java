/*
 * Quotation content holding only a description string, null until set.
 */
package com.mivavel.model.quotation;

/**
 * 报价内容
 */
public class Content {

    private String Description;

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }
}
