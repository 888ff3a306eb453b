/*
 * Wraps one QuotationModel under Data with no null default, so getData returns null until setData
 * runs.
 */
package com.mivavel.model.quotation;

import com.mivavel.model.BaseModel;

public class QuotationDetailModel extends BaseModel {

    private QuotationModel Data;

    public QuotationModel getData() {
        return Data;
    }

    public void setData(QuotationModel data) {
        Data = data;
    }
}
