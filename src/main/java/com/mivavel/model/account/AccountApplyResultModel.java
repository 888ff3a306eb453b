/*
 * Apply reply adding one flag, NeedPay, which reads false unless the reply sets it.
 */
package com.mivavel.model.account;

import com.mivavel.model.BaseModel;

public class AccountApplyResultModel extends BaseModel {

    private boolean NeedPay;

    public boolean isNeedPay() {
        return NeedPay;
    }

    public void setNeedPay(boolean needPay) {
        NeedPay = needPay;
    }
}
