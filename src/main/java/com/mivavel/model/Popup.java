/*
 * Read-only popup menu entry once built; the one-argument constructor leaves eid null, so callers
 * must handle a missing eid.
 */
package com.mivavel.model;

/**
 * 弹出菜单的一项
 */
public class Popup {

    private String text;
    private String eid;

    public Popup(String text) {
        this.text = text;
    }

    public Popup(String text, String eid) {
        this.text = text;
        this.eid = eid;
    }

    public String getText() {
        return text;
    }

    public String getEid() {
        return eid;
    }
}
