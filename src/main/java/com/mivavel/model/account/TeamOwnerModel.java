/*
 * One member who may be made team owner: user ID, name and a selection flag. The flag is named
 * Selected, not Select as in the other option classes, so its accessors are isSelected and
 * setSelected.
 */
package com.mivavel.model.account;

/**
 * 可设为负责人的成员
 */
public class TeamOwnerModel {

    private String UserID;
    private String Name;
    private boolean Selected;

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public boolean isSelected() {
        return Selected;
    }

    public void setSelected(boolean selected) {
        Selected = selected;
    }
}
