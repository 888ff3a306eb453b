/*
 * Callback interface that asks whether a row position may be deleted, deletes it and handles
 * leaving.
 */
package com.mivavel.widget;

public interface OnDeleteListioner {
    //监听是否可以删除
    boolean isCandelete(int position);
    //删除监听
    void onDelete(int position);
    //退出
    void onBack();
}
