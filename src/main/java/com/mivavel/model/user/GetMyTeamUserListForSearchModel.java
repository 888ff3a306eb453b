/*
 * Team member entry for a search picker: user ID, real name and a Select flag that stays false
 * until set.
 */
package com.mivavel.model.user;

/**
 * 搜索用的团队成员
 */
public class GetMyTeamUserListForSearchModel {

    private String UserID;
    private String RealName;
    private boolean Select;

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    public boolean isSelect() {
        return Select;
    }

    public void setSelect(boolean select) {
        Select = select;
    }
}
