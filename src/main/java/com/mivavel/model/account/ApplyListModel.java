/*
 * Reply listing applications; getApplyList returns a new empty list in place of null, so iteration
 * needs no null check.
 */
package com.mivavel.model.account;

import com.mivavel.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class ApplyListModel extends BaseModel {

    private List<ApplyModel> ApplyList;

    public List<ApplyModel> getApplyList() {
        return ApplyList == null ? new ArrayList<ApplyModel>() : ApplyList;
    }

    public void setApplyList(List<ApplyModel> applyList) {
        ApplyList = applyList;
    }
}
