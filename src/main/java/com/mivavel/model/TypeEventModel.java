/*
 * Event carrying a type and a label list; getTmpArray has no empty fallback, so it may return
 * null.
 */
package com.mivavel.model;

import java.util.ArrayList;

/**
 * 标签选择事件：type 0 客户说，1 我说
 */
public class TypeEventModel {

    private int type;
    private ArrayList<LabelListModel> tmpArray;

    public int getType() {
        return type;
    }

    public ArrayList<LabelListModel> getTmpArray() {
        return tmpArray;
    }
}
