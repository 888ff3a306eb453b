/*
 * Reply listing validity-period price tiers; getPriceDefineList returns a new empty list in place
 * of null, so callers can loop without a null check.
 */
package com.mivavel.model.account;

import com.mivavel.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class PriceDefineMonthListModel extends BaseModel {

    private List<PriceDefineMonthModel> PriceDefineList;

    public List<PriceDefineMonthModel> getPriceDefineList() {
        return PriceDefineList == null ? new ArrayList<PriceDefineMonthModel>() : PriceDefineList;
    }

    public void setPriceDefineList(List<PriceDefineMonthModel> priceDefineList) {
        PriceDefineList = priceDefineList;
    }
}
