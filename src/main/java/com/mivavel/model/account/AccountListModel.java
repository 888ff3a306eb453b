/*
 * Reply listing organizations; getAccountList returns a fresh empty list when the field is null,
 * so adding to that result is not kept.
 */
package com.mivavel.model.account;

import com.mivavel.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class AccountListModel extends BaseModel {

    private List<AccountDataModel> AccountList;

    public List<AccountDataModel> getAccountList() {
        return AccountList == null ? new ArrayList<AccountDataModel>() : AccountList;
    }

    public void setAccountList(List<AccountDataModel> accountList) {
        AccountList = accountList;
    }
}
