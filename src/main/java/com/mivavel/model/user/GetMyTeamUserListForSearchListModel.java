/*
 * Wraps an ArrayList of GetMyTeamUserListForSearchModel entries on top of BaseModel.
 */
package com.mivavel.model.user;

import com.mivavel.model.BaseModel;

import java.util.ArrayList;

public class GetMyTeamUserListForSearchListModel extends BaseModel{

    private ArrayList<GetMyTeamUserListForSearchModel> UserList;

    public ArrayList<GetMyTeamUserListForSearchModel> getUserList() {
        // Returns null when no list was set; there is no empty-list fallback here.
        return UserList;
    }

    public void setUserList(ArrayList<GetMyTeamUserListForSearchModel> UserList) {
        this.UserList = UserList;
    }


}
