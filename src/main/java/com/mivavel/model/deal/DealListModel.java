/*
 * Holds a list of DealModel entries behind a getter that never returns null.
 */
package com.mivavel.model.deal;

import com.mivavel.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 合同列表
 */

public class DealListModel extends BaseModel {

    private List<DealModel> DealsList;

    public List<DealModel> getDealsList() {
        // A null field yields a new empty ArrayList on each call, which is not stored, so items
        // added to it are lost.
        return DealsList == null ? new ArrayList<DealModel>() : DealsList;
    }

    public void setDealsList(List<DealModel> dealsList) {
        DealsList = dealsList;
    }
}
