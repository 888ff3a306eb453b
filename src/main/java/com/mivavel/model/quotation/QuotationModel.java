/*
 * Carries one quotation record as string, flag and integer fields behind plain pass-through
 * accessors, none of which substitute a default for null. Unlike DealModel it does not extend
 * BaseModel, so it inherits nothing from that class.
 */
package com.mivavel.model.quotation;

public class QuotationModel {

    private String QuotationID;
    /**
     * QuotationDate and InsertTime are strings too, so no date format is enforced here.
     */
    private String QuotationDate;
    private String ProjectName;
    private String Description;
    private String InsertTime;
    private String CustomerName;
    private String CustomerID;
    private String CompanyName;
    /**
     * The quoted price is a string; setQuotedPrice stores whatever text it gets, without parsing
     * or checks.
     */
    private String QuotedPrice;
    private String CustomerCompanyID;
    private String PhotoPath;
    private String CustomerCompanyName;
    private String AccountCompanyName;
    /**
     * Share and Hide start as false and OwnerStatus as 0, because primitive fields cannot be null.
     */
    private boolean Share;
    private boolean Hide;
    /**
     * setOwnerStatus accepts any int; this class checks no allowed set of values.
     */
    private int OwnerStatus;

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

    /**
     * Returns null if the ID was never set, so callers must check for it before use.
     */
    public String getQuotationID() {
        return QuotationID;
    }

    public void setQuotationID(String quotationID) {
        QuotationID = quotationID;
    }

    public String getQuotationDate() {
        return QuotationDate;
    }

    public void setQuotationDate(String quotationDate) {
        QuotationDate = quotationDate;
    }

    /**
     * ProjectName and Description are free text, with no length or content limits here.
     */
    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectName(String projectName) {
        ProjectName = projectName;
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

    /**
     * May return null, as every String getter in this class can.
     */
    public String getQuotedPrice() {
        return QuotedPrice;
    }

    public void setQuotedPrice(String quotedPrice) {
        QuotedPrice = quotedPrice;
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

    public String getPhotoPath() {
        return PhotoPath;
    }

    public void setPhotoPath(String photoPath) {
        PhotoPath = photoPath;
    }

    /**
     * CustomerCompanyName and AccountCompanyName are separate fields, each changed only through
     * its own setter.
     */
    public String getCustomerCompanyName() {
        return CustomerCompanyName;
    }

    public void setCustomerCompanyName(String customerCompanyName) {
        CustomerCompanyName = customerCompanyName;
    }
}
