/*
 * Charge reply adding one string, ChargeStr, which stays null until set.
 */
package com.mivavel.model.account;

import com.mivavel.model.BaseModel;

public class ChargeResultModel extends BaseModel {

    private String ChargeStr;

    public String getChargeStr() {
        return ChargeStr;
    }

    public void setChargeStr(String chargeStr) {
        ChargeStr = chargeStr;
    }
}
