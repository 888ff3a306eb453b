/*
 * Carries one deal record as string, flag and integer fields behind plain pass-through accessors;
 * only the two period getters substitute a value for null. Amount and every date-like field stay
 * strings, so any number or date parsing must happen outside this class.
 */
package com.mivavel.model.deal;

import com.mivavel.model.BaseModel;

public class DealModel extends BaseModel {

    private String ContractName;
    private String ContractNo;
    /**
     * Kept as a string; setAmount does no parsing or validation, so any text the caller passes is
     * stored unchanged.
     */
    private String Amount;
    private String CustomerCompanyID;
    private String CustomerCompanyName;
    private String CustomerID;
    private String DealDate;
    private String DealID;
    private String PeriodEnd;
    private String PeriodStart;
    private String UserID;
    private String InsertTime;
    private String CustomerName;
    private String CompanyName;
    private String PhotoPath;
    private String AccountCompanyName;
    /**
     * Hide and Share default to false, and OwnerStatus to 0, until set, because primitive fields
     * cannot hold null.
     */
    private boolean Hide;
    private boolean Share;
    /**
     * No range of status values is checked here; setOwnerStatus accepts any int.
     */
    private int OwnerStatus;

    /**
     * Plain pass-through that returns null when the value was never set.
     */
    public String getAccountCompanyName() {
        return AccountCompanyName;
    }

    public void setAccountCompanyName(String accountCompanyName) {
        AccountCompanyName = accountCompanyName;
    }

    public int getOwnerStatus() {
        return OwnerStatus;
    }

    public void setOwnerStatus(int ownerStatus) {
        OwnerStatus = ownerStatus;
    }

    public boolean isHide() {
        return Hide;
    }

    public void setHide(boolean hide) {
        Hide = hide;
    }

    public boolean isShare() {
        return Share;
    }

    public void setShare(boolean share) {
        Share = share;
    }

    public String getContractName() {
        return ContractName;
    }

    public void setContractName(String contractName) {
        ContractName = contractName;
    }

    public String getContractNo() {
        return ContractNo;
    }

    public void setContractNo(String contractNo) {
        ContractNo = contractNo;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getCustomerCompanyID() {
        return CustomerCompanyID;
    }

    public void setCustomerCompanyID(String customerCompanyID) {
        CustomerCompanyID = customerCompanyID;
    }

    public String getCustomerID() {
        return CustomerID;
    }

    public void setCustomerID(String customerID) {
        CustomerID = customerID;
    }

    public String getDealDate() {
        return DealDate;
    }

    public void setDealDate(String dealDate) {
        DealDate = dealDate;
    }

    public String getDealID() {
        return DealID;
    }

    public void setDealID(String dealID) {
        DealID = dealID;
    }

    /**
     * Returns an empty string instead of null, so callers can concatenate or compare the end of
     * the period without a null check, while the stored field itself stays null.
     */
    public String getPeriodEnd() {
        return PeriodEnd == null ? "" : PeriodEnd;
    }

    /**
     * Storing null is allowed here; getPeriodEnd masks it as an empty string on read.
     */
    public void setPeriodEnd(String periodEnd) {
        PeriodEnd = periodEnd;
    }

    public String getPeriodStart() {
        // Follows the same null-to-empty rule as getPeriodEnd, but the other string getters, such
        // as getDealDate, can still return null.
        return PeriodStart == null ? "" : PeriodStart;
    }

    public void setPeriodStart(String periodStart) {
        PeriodStart = periodStart;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getInsertTime() {
        return InsertTime;
    }

    public void setInsertTime(String insertTime) {
        InsertTime = insertTime;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getPhotoPath() {
        return PhotoPath;
    }

    public void setPhotoPath(String photoPath) {
        PhotoPath = photoPath;
    }

    /**
     * Returns null when unset, unlike the two period getters.
     */
    public String getCustomerCompanyName() {
        return CustomerCompanyName;
    }

    public void setCustomerCompanyName(String customerCompanyName) {
        CustomerCompanyName = customerCompanyName;
    }
}
