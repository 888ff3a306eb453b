/*
 * Wraps one DealModel under Data; getData returns null until setData has stored a value.
 */
package com.mivavel.model.deal;

import com.mivavel.model.BaseModel;

public class DealDetailModel extends BaseModel {

    private DealModel Data;

    public DealModel getData() {
        return Data;
    }

    public void setData(DealModel data) {
        Data = data;
    }
}
