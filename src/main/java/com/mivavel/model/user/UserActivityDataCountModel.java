/*
 * Carries the four activity counts from the sample on top of BaseModel, one per field, with plain
 * getters and setters.
 */
package com.mivavel.model.user;

import com.mivavel.model.BaseModel;

public class UserActivityDataCountModel extends BaseModel {
    /**
     * CustomerCount : 88
     * CommunicationCount : 9803
     * QuotationCount : 231
     * DealCount : 822
     */

    private String CustomerCount;
    /**
     * The counts are strings, not numbers, even though the sample values are numeric, so callers
     * must parse them: Integer.parseInt on "9803" gives 9803, while a null or non-numeric value
     * throws NumberFormatException.
     */
    private String CommunicationCount;
    private String QuotationCount;
    private String DealCount;

    public String getCustomerCount() {
        return CustomerCount;
    }

    public void setCustomerCount(String CustomerCount) {
        this.CustomerCount = CustomerCount;
    }

    public String getCommunicationCount() {
        return CommunicationCount;
    }

    public void setCommunicationCount(String CommunicationCount) {
        this.CommunicationCount = CommunicationCount;
    }

    public String getQuotationCount() {
        return QuotationCount;
    }

    public void setQuotationCount(String QuotationCount) {
        this.QuotationCount = QuotationCount;
    }

    public String getDealCount() {
        return DealCount;
    }

    public void setDealCount(String DealCount) {
        this.DealCount = DealCount;
    }
}
