/*
 * Reply listing per-headcount price tiers; getPriceDefineList returns a new empty list in place of
 * null, so callers can loop without a null check.
 */
package com.mivavel.model.account;

import com.mivavel.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class PriceDefineCountListModel extends BaseModel {

    private List<PriceDefineCountModel> PriceDefineList;

    public List<PriceDefineCountModel> getPriceDefineList() {
        return PriceDefineList == null ? new ArrayList<PriceDefineCountModel>() : PriceDefineList;
    }

    public void setPriceDefineList(List<PriceDefineCountModel> priceDefineList) {
        PriceDefineList = priceDefineList;
    }
}
