/*
 * Reply with four counts: organizations and teams the user owns and those the user joined. Each is
 * an int that reads 0 when never set, so a 0 cannot be told apart from a missing value, and no
 * total is kept.
 */
package com.mivavel.model.account;

import com.mivavel.model.BaseModel;

public class AccountUserCountsModel extends BaseModel {

    private int MyAccountCount;
    private int MyTeamCount;
    private int JoinedAccountCount;
    private int JoinedTeamCount;

    public int getMyAccountCount() {
        return MyAccountCount;
    }

    public void setMyAccountCount(int myAccountCount) {
        MyAccountCount = myAccountCount;
    }

    public int getMyTeamCount() {
        return MyTeamCount;
    }

    public void setMyTeamCount(int myTeamCount) {
        MyTeamCount = myTeamCount;
    }

    public int getJoinedAccountCount() {
        return JoinedAccountCount;
    }

    public void setJoinedAccountCount(int joinedAccountCount) {
        JoinedAccountCount = joinedAccountCount;
    }

    public int getJoinedTeamCount() {
        return JoinedTeamCount;
    }

    public void setJoinedTeamCount(int joinedTeamCount) {
        JoinedTeamCount = joinedTeamCount;
    }
}
