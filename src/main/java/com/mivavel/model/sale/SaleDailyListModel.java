/*
 * Holds the list of SaleDailyModel entries.
 */
package com.mivavel.model.sale;

import com.mivavel.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 销售日报列表
 */
public class SaleDailyListModel extends BaseModel {

    private List<SaleDailyModel> SalesDailyList;

    public List<SaleDailyModel> getSalesDailyList() {
        // If SalesDailyList is null, each call builds a new empty ArrayList that is not saved, so
        // items added to it vanish.
        return SalesDailyList == null ? new ArrayList<SaleDailyModel>() : SalesDailyList;
    }

    public void setSalesDailyList(List<SaleDailyModel> salesDailyList) {
        SalesDailyList = salesDailyList;
    }
}
