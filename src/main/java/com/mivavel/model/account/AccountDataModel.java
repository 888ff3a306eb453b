/*
 * Plain holder for one organization: identity and descriptive strings, two counts, an integer
 * status and the IDs of an unpaid payment and order. It does not extend the reply base, so it
 * arrives nested, as the Data field of the team detail model or an item of the account list.
 */
package com.mivavel.model.account;

/**
 * 组织
 */
public class AccountDataModel {

    private String AccountID;
    private String AccountName;
    private String CompanyName;
    private String Description;
    /**
     * Both counts default to 0 when not set, and nothing here keeps them non-negative.
     */
    private int UserCount;
    private int ApplyCount;
    /**
     * Integer status with no value range checked here.
     */
    private int AccountStatus;
    /**
     * These two strings are null until set, and neither setter requires the other to be set with
     * it.
     */
    private String UnPaidPaymentID;
    private String UnPaidOrderNo;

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

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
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

    public int getAccountStatus() {
        return AccountStatus;
    }

    public void setAccountStatus(int accountStatus) {
        AccountStatus = accountStatus;
    }

    public String getUnPaidPaymentID() {
        return UnPaidPaymentID;
    }

    public void setUnPaidPaymentID(String unPaidPaymentID) {
        UnPaidPaymentID = unPaidPaymentID;
    }

    public String getUnPaidOrderNo() {
        return UnPaidOrderNo;
    }

    public void setUnPaidOrderNo(String unPaidOrderNo) {
        UnPaidOrderNo = unPaidOrderNo;
    }
}
