/*
 * Reply listing teams; getTeamList never returns null, giving a new empty list when the field was
 * not set.
 */
package com.mivavel.model.account;

import com.mivavel.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class AccountTeamListModel extends BaseModel {

    private List<AccountTeamModel> TeamList;

    public List<AccountTeamModel> getTeamList() {
        return TeamList == null ? new ArrayList<AccountTeamModel>() : TeamList;
    }

    public void setTeamList(List<AccountTeamModel> teamList) {
        TeamList = teamList;
    }
}
