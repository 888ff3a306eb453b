/*
 * Holds one customer's contact and company details as strings, a list of linked companies, share
 * and hide flags and an owner-status number, each with a plain getter and setter. Because it
 * implements Serializable, Java serialization writes its fields, and any CompanyModel in
 * CompanyList must also be serializable for that to succeed. No getter here supplies defaults, so
 * the strings and the company list return null when unset.
 */
package com.mivavel.model.customer;

import com.mivavel.model.BaseModel;
import com.mivavel.model.CompanyModel;

import java.io.Serializable;
import java.util.List;

public class CustomerModel extends BaseModel implements Serializable {
    private String CustomerName;
    private String CustomerID;
    private String Birthday;
    /**
     * Kept as one string, and the class does not split it into separate entries.
     */
    private String Emails;
    private String Mobiles;
    private String QqNumber;
    private String CompanyName;
    private String CompanyID;
    private String WeixinNumber;
    private String UserID;
    private String TouchTypeID;
    private String AccountID;
    private String Sidenote;
    private String PhotoPath;
    private String InsertTime;
    private String TouchTypeName;
    private String AccountCompanyName;
    /**
     * Not defaulted: getCompanyList returns null when unset, unlike the list getters of the
     * wrapper models.
     */
    private List<CompanyModel> CompanyList;
    /**
     * These primitives default to false, false and 0, so a record that never had them set reads as
     * not shared, not hidden and owner status 0.
     */
    private boolean Share;
    private boolean Hide;
    private int OwnerStatus;

    public boolean isShare() {
        return Share;
    }

    public void setShare(boolean share) {
        Share = share;
    }

    public boolean isHide() {
        return Hide;
    }

    public void setHide(boolean hide) {
        Hide = hide;
    }

    public int getOwnerStatus() {
        return OwnerStatus;
    }

    public void setOwnerStatus(int ownerStatus) {
        OwnerStatus = ownerStatus;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getCustomerID() {
        return CustomerID;
    }

    public void setCustomerID(String customerID) {
        CustomerID = customerID;
    }

    /**
     * Kept as text, with no date parsing or format check done here.
     */
    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public String getEmails() {
        return Emails;
    }

    public void setEmails(String emails) {
        Emails = emails;
    }

    public String getMobiles() {
        return Mobiles;
    }

    public void setMobiles(String mobiles) {
        Mobiles = mobiles;
    }

    public String getQqNumber() {
        return QqNumber;
    }

    public void setQqNumber(String qqNumber) {
        QqNumber = qqNumber;
    }

    public String getWeixinNumber() {
        return WeixinNumber;
    }

    public void setWeixinNumber(String weixinNumber) {
        WeixinNumber = weixinNumber;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getTouchTypeID() {
        return TouchTypeID;
    }

    public void setTouchTypeID(String touchTypeID) {
        TouchTypeID = touchTypeID;
    }

    public String getAccountID() {
        return AccountID;
    }

    public void setAccountID(String accountID) {
        AccountID = accountID;
    }


    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }


    /**
     * Unlike CommunicationModel.getPhotoPath, this returns null rather than an empty string when
     * unset.
     */
    public String getPhotoPath() {
        return PhotoPath;
    }

    public void setPhotoPath(String photoPath) {
        PhotoPath = photoPath;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this model, and it is null
     * when never set.
     */
    public List<CompanyModel> getCompanyList() {
        return CompanyList;
    }

    /**
     * Stores the caller's list reference, not a copy, so later changes to that list show through
     * getCompanyList.
     */
    public void setCompanyList(List<CompanyModel> companyList) {
        CompanyList = companyList;
    }

    public String getSidenote() {
        return Sidenote;
    }

    public void setSidenote(String sidenote) {
        Sidenote = sidenote;
    }


    public String getInsertTime() {
        return InsertTime;
    }

    public void setInsertTime(String insertTime) {
        InsertTime = insertTime;
    }


    public String getCompanyID() {
        return CompanyID;
    }

    public void setCompanyID(String companyID) {
        CompanyID = companyID;
    }

    public String getTouchTypeName() {
        return TouchTypeName;
    }

    public void setTouchTypeName(String touchTypeName) {
        TouchTypeName = touchTypeName;
    }

    public String getAccountCompanyName() {
        return AccountCompanyName;
    }

    public void setAccountCompanyName(String accountCompanyName) {
        AccountCompanyName = accountCompanyName;
    }
}
