/*
 * Login or sign-up reply with the user ID, a token and an EditProfile flag on top of the inherited
 * flag and message.
 */
package com.mivavel.model.user;

import com.mivavel.model.BaseModel;

/**
 * 登录/注册返回的用户
 */
public class LoginModel extends BaseModel {

    private String UserID;
    private String Token;
    private boolean EditProfile;

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public boolean isEditProfile() {
        return EditProfile;
    }

    public void setEditProfile(boolean editProfile) {
        EditProfile = editProfile;
    }

    /**
     * Alias of getMessage, returning the same inherited message field.
     */
    public String getMsg() {
        return getMessage();
    }
}
