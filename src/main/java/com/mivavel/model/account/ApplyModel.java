/*
 * One application: its ID, the applicant name and an integer status. The status defaults to 0 and
 * no range is checked here.
 */
package com.mivavel.model.account;

/**
 * 申请
 */
public class ApplyModel {

    private String ApplyID;
    private String Name;
    private int ApplyStatus;

    public String getApplyID() {
        return ApplyID;
    }

    public void setApplyID(String applyID) {
        ApplyID = applyID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getApplyStatus() {
        return ApplyStatus;
    }

    public void setApplyStatus(int applyStatus) {
        ApplyStatus = applyStatus;
    }
}
