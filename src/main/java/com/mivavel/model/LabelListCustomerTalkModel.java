/*
 * Server reply holding label options; getLabelList returns a new empty list, not null, while no
 * list has been set.
 */
package com.mivavel.model;

import java.util.ArrayList;
import java.util.List;

public class LabelListCustomerTalkModel extends BaseModel {

    private List<LabelListModel> LabelList;

    public List<LabelListModel> getLabelList() {
        return LabelList == null ? new ArrayList<LabelListModel>() : LabelList;
    }

    public void setLabelList(List<LabelListModel> labelList) {
        LabelList = labelList;
    }
}
