/*
 * Reply stating whether the user has an unpaid order, with the payment and order IDs. The flag and
 * the two IDs are independent fields, so a true flag does not guarantee non-null IDs.
 */
package com.mivavel.model.account;

import com.mivavel.model.BaseModel;

public class ExistsAccountUserModel extends BaseModel {

    private boolean HasUnPaid;
    private String UnPaidPaymentID;
    private String UnPaidOrderNo;

    public boolean isHasUnPaid() {
        return HasUnPaid;
    }

    public void setHasUnPaid(boolean hasUnPaid) {
        HasUnPaid = hasUnPaid;
    }

    public String getUnPaidPaymentID() {
        return UnPaidPaymentID;
    }

    public void setUnPaidPaymentID(String unPaidPaymentID) {
        UnPaidPaymentID = unPaidPaymentID;
    }

    public String getUnPaidOrderNo() {
        return UnPaidOrderNo;
    }

    public void setUnPaidOrderNo(String unPaidOrderNo) {
        UnPaidOrderNo = unPaidOrderNo;
    }
}
