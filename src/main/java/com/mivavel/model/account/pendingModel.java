/*
 * One of the user's own applications: team and organization IDs and names. TeamID is an int here,
 * whereas the team model keeps it as a string, so it reads 0 when unset and needs converting
 * before comparing.
 */
package com.mivavel.model.account;

/**
 * 我的申请
 */
public class pendingModel {

    private int TeamID;
    private String AccountID;
    private String AccountName;
    private String TeamName;

    public int getTeamID() {
        return TeamID;
    }

    public void setTeamID(int teamID) {
        TeamID = teamID;
    }

    public String getAccountID() {
        return AccountID;
    }

    public void setAccountID(String accountID) {
        AccountID = accountID;
    }

    public String getAccountName() {
        return AccountName;
    }

    public void setAccountName(String accountName) {
        AccountName = accountName;
    }

    public String getTeamName() {
        return TeamName;
    }

    public void setTeamName(String teamName) {
        TeamName = teamName;
    }
}
