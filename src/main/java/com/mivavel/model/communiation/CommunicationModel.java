/*
 * Holds the fields of one communication record as strings, plus share and hide flags and an
 * owner-status number, each read and written by a getter and setter. Only getHours and
 * getPhotoPath turn null into an empty string, so every other string getter can return null. No
 * checking or conversion is done, so times, ids and hours stay in whatever text form they were set
 * in.
 */
package com.mivavel.model.communiation;

import com.mivavel.model.BaseModel;

public class CommunicationModel extends BaseModel {


    private String AccountCompanyName;
    private String CommunicationID;
    private String SelfFeeling;
    private String Description;
    private String InsertTime;
    private String CustomerName;
    private String CompanyName;
    private String CommunicationTypeID;
    private String CustomerCompanyID;
    private String CustomerID;
    /**
     * Held as one string, and the class does not split or parse the ids it contains.
     */
    private String customerTalkIds;
    private String Hours;
    private String PhotoPath;
    private String CommunicationTypeName;
    /**
     * Like customerTalkIds, kept as a single unparsed string.
     */
    private String mytalkIds;
    private String CustomerCompanyName;
    private String SelfFeelingOption;
    /**
     * These primitives read as false, false and 0 when they were never set.
     */
    private boolean Share;
    private boolean Hide;
    private int OwnerStatus;


    public String getAccountCompanyName() {
        return AccountCompanyName;
    }

    public void setAccountCompanyName(String accountCompanyName) {
        AccountCompanyName = accountCompanyName;
    }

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

    /**
     * Returns an empty string instead of null, so callers can join or measure the value without a
     * null check. A field that is unset or set to null reads as "".
     */
    public String getHours() {
        return Hours == null ? "" : Hours;
    }

    public void setHours(String hours) {
        Hours = hours;
    }

    public String getCommunicationID() {
        return CommunicationID;
    }

    public void setCommunicationID(String communicationID) {
        CommunicationID = communicationID;
    }

    /**
     * Returns null when unset, unlike getHours.
     */
    public String getSelfFeeling() {
        return SelfFeeling;
    }

    public void setSelfFeeling(String selfFeeling) {
        SelfFeeling = selfFeeling;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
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

    public String getCommunicationTypeID() {
        return CommunicationTypeID;
    }

    public void setCommunicationTypeID(String communicationTypeID) {
        CommunicationTypeID = communicationTypeID;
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

    public String getCustomerTalkIds() {
        return customerTalkIds;
    }

    public void setCustomerTalkIds(String customerTalkIds) {
        // The parameter shadows the lower-case field, so this. is needed; without it the parameter
        // would be assigned to itself.
        this.customerTalkIds = customerTalkIds;
    }

    /**
     * Like getHours, this maps null to an empty string, while the stored field itself stays null.
     */
    public String getPhotoPath() {
        return PhotoPath == null ? "" : PhotoPath;
    }

    public void setPhotoPath(String photoPath) {
        PhotoPath = photoPath;
    }

    public String getCommunicationTypeName() {
        return CommunicationTypeName;
    }

    public void setCommunicationTypeName(String communicationTypeName) {
        CommunicationTypeName = communicationTypeName;
    }

    public String getMytalkIds() {
        return mytalkIds;
    }

    public void setMytalkIds(String mytalkIds) {
        // Same shadowing as setCustomerTalkIds.
        this.mytalkIds = mytalkIds;
    }

    public String getCustomerCompanyName() {
        return CustomerCompanyName;
    }

    public void setCustomerCompanyName(String customerCompanyName) {
        CustomerCompanyName = customerCompanyName;
    }

    public String getSelfFeelingOption() {
        return SelfFeelingOption;
    }

    public void setSelfFeelingOption(String selfFeelingOption) {
        SelfFeelingOption = selfFeelingOption;
    }
}
