/*
 * One self-feeling option, a pair of ID and display name strings, both null until set, with no
 * other state.
 */
package com.mivavel.model.communiation;

/**
 * 自我感觉选项
 */
public class FeelingModel {

    private String FeelingID;
    private String FeelingName;

    public String getFeelingID() {
        return FeelingID;
    }

    public void setFeelingID(String feelingID) {
        FeelingID = feelingID;
    }

    public String getFeelingName() {
        return FeelingName;
    }

    public void setFeelingName(String feelingName) {
        FeelingName = feelingName;
    }
}
