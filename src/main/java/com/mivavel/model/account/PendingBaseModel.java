/*
 * Reply listing pendingModel items under ApplyList; the getter returns a new empty list when that
 * field is null.
 */
package com.mivavel.model.account;

import com.mivavel.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class PendingBaseModel extends BaseModel {

    private List<pendingModel> ApplyList;

    public List<pendingModel> getApplyList() {
        return ApplyList == null ? new ArrayList<pendingModel>() : ApplyList;
    }

    public void setApplyList(List<pendingModel> applyList) {
        ApplyList = applyList;
    }
}
