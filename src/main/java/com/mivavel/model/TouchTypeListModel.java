/*
 * Server reply with touch-type options reusing the label option class; the getter gives a new
 * empty list when the field is null.
 */
package com.mivavel.model;

import java.util.ArrayList;
import java.util.List;

public class TouchTypeListModel extends BaseModel {

    private List<LabelListModel> TouchTypeList;

    public List<LabelListModel> getTouchTypeList() {
        return TouchTypeList == null ? new ArrayList<LabelListModel>() : TouchTypeList;
    }

    public void setTouchTypeList(List<LabelListModel> touchTypeList) {
        TouchTypeList = touchTypeList;
    }
}
