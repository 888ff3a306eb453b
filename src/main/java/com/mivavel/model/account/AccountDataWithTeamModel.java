/*
 * Organization detail reply: the organization itself, its teams, its users and a view state
 * integer. Both list getters return a new empty list when the field is null, but getData has no
 * such fallback and can return null, so callers should check it.
 */
package com.mivavel.model.account;

import com.mivavel.model.BaseModel;
import com.mivavel.model.user.ProfileModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 组织详情
 */
public class AccountDataWithTeamModel extends BaseModel {

    private AccountDataModel Data;
    private List<AccountTeamModel> TeamList;
    private List<ProfileModel> UserList;
    /**
     * Defaults to 0; no range is checked here.
     */
    private int ViewState;

    public AccountDataModel getData() {
        return Data;
    }

    public void setData(AccountDataModel data) {
        Data = data;
    }

    public List<AccountTeamModel> getTeamList() {
        return TeamList == null ? new ArrayList<AccountTeamModel>() : TeamList;
    }

    public void setTeamList(List<AccountTeamModel> teamList) {
        TeamList = teamList;
    }

    public List<ProfileModel> getUserList() {
        return UserList == null ? new ArrayList<ProfileModel>() : UserList;
    }

    public void setUserList(List<ProfileModel> userList) {
        UserList = userList;
    }

    public int getViewState() {
        return ViewState;
    }

    public void setViewState(int viewState) {
        ViewState = viewState;
    }
}
