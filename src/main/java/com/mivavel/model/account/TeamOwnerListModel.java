/*
 * Wraps a list of team owner entries, and getUserList returns a new empty ArrayList when none was
 * set, so the result is never null.
 */
package com.mivavel.model.account;

import com.mivavel.model.BaseModel;

import java.util.ArrayList;

public class TeamOwnerListModel extends BaseModel {

    /**
     * UserList : []
     */
    private ArrayList<TeamOwnerModel> UserList;

    public ArrayList<TeamOwnerModel> getUserList() {
        return UserList == null ? new ArrayList<TeamOwnerModel>() : UserList;
    }

    public void setUserList(ArrayList<TeamOwnerModel> userList) {
        UserList = userList;
    }
}
