/*
 * Event object holding whether a badge shows and which kind; both are plain fields defaulting to
 * false and 0, which matches neither listed type.
 */
package com.mivavel.model;

/**
 * 新提示角标事件：type 1 提示，2 提醒
 */
public class NewTipEvent {

    private boolean show;
    private int type;

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
