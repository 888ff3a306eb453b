/*
 * Wraps a list of TipModel entries on top of BaseModel.
 */
package com.mivavel.model.tip;

import com.mivavel.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class TipListModel extends BaseModel{
    private List<TipModel> TipList;

    public List<TipModel> getTipList() {
        // A null list yields a fresh empty list that is not stored, so adding to it leaves the
        // model unchanged.
        return TipList==null?new ArrayList<TipModel>():TipList;
    }

    public void setTipList(List<TipModel> tipList) {
        TipList = tipList;
    }
}
