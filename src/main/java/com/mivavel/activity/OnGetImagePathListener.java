/*
 * A callback that receives the file path of an image once one is obtained.
 */
package com.mivavel.activity;

public interface OnGetImagePathListener {

    public void onGetImagePath(String path);
}
