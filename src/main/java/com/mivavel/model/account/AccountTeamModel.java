/*
 * One team within an organization: IDs and names, a description, member and application counts,
 * the owner's ID and name, and a Select flag for list choices. It extends the reply base, so each
 * item also has its own flag and message.
 */
package com.mivavel.model.account;

import com.mivavel.model.BaseModel;

/**
 * 团队
 */
public class AccountTeamModel extends BaseModel {

    private String TeamID;
    private String TeamName;
    private String AccountID;
    private String Description;
    /**
     * Both counts default to 0 and are not checked for range here.
     */
    private int UserCount;
    private int ApplyCount;
    /**
     * Owner ID and display name have separate setters, so updating one does not change the other.
     */
    private String OwnerID;
    private String OwnerUserName;
    /**
     * Selection state for lists, false unless set.
     */
    private boolean Select;

    public String getTeamID() {
        return TeamID;
    }

    public void setTeamID(String teamID) {
        TeamID = teamID;
    }

    public String getTeamName() {
        return TeamName;
    }

    public void setTeamName(String teamName) {
        TeamName = teamName;
    }

    public String getAccountID() {
        return AccountID;
    }

    public void setAccountID(String accountID) {
        AccountID = accountID;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public int getUserCount() {
        return UserCount;
    }

    public void setUserCount(int userCount) {
        UserCount = userCount;
    }

    public int getApplyCount() {
        return ApplyCount;
    }

    public void setApplyCount(int applyCount) {
        ApplyCount = applyCount;
    }

    public String getOwnerID() {
        return OwnerID;
    }

    public void setOwnerID(String ownerID) {
        OwnerID = ownerID;
    }

    public String getOwnerUserName() {
        return OwnerUserName;
    }

    public void setOwnerUserName(String ownerUserName) {
        OwnerUserName = ownerUserName;
    }

    public boolean isSelect() {
        return Select;
    }

    public void setSelect(boolean select) {
        Select = select;
    }
}
