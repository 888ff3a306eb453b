/*
 * Holds one team's detail data: the current team, the list of teams, the list of users, a flag for
 * whether the owner may be set, and a view-state number, each with a plain getter and setter. The
 * two list getters return a new empty ArrayList when the field is null, so callers can loop over
 * them without a null check. Items added to that fallback list are not kept in the model.
 */
package com.mivavel.model.account;

import com.mivavel.model.BaseModel;
import com.mivavel.model.user.ProfileModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 团队Model
 */
public class TeamDataWithDetailInfoModel extends BaseModel {

    /**
     * 是否有权限设置owner
     */
    private boolean CanSetOwner;

    /**
     * 当前团队
     */
    private AccountTeamModel Data;

    /**
     * 团队列表
     */
    private List<AccountTeamModel> TeamList;

    /**
     * 用户列表
     */
    private List<ProfileModel> UserList;

    /**
     * 查看权限
     */
    private int ViewState;

    public boolean isCanSetOwner() {
        return CanSetOwner;
    }

    public void setCanSetOwner(boolean canSetOwner) {
        CanSetOwner = canSetOwner;
    }

    public AccountTeamModel getData() {
        return Data;
    }

    public void setData(AccountTeamModel data) {
        Data = data;
    }

    public List<AccountTeamModel> getTeamList() {
        // Null gives a fresh empty list on every call, so only setTeamList can store a list here.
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
