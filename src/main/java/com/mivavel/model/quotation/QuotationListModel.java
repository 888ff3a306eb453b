/*
 * Holds the list of QuotationModel entries.
 */
package com.mivavel.model.quotation;

import com.mivavel.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 报价单列表
 */
public class QuotationListModel extends BaseModel {

    private List<QuotationModel> QuotationList;

    public List<QuotationModel> getQuotationList() {
        // When QuotationList is null, each call returns a new empty ArrayList that is not kept, so
        // writes to it are dropped.
        return QuotationList == null ? new ArrayList<QuotationModel>() : QuotationList;
    }

    public void setQuotationList(List<QuotationModel> quotationList) {
        QuotationList = quotationList;
    }
}
