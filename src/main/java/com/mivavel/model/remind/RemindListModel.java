/*
 * Holds a list of RemindModel entries.
 */
package com.mivavel.model.remind;

import com.mivavel.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class RemindListModel extends BaseModel {

    private List<RemindModel> RemindList;

    public List<RemindModel> getRemindList() {
        // A null list returns a new empty ArrayList on each call; it is not stored, so additions
        // are lost.
        return RemindList == null ? new ArrayList<RemindModel>() : RemindList;
    }

    public void setRemindList(List<RemindModel> remindList) {
        RemindList = remindList;
    }
}
