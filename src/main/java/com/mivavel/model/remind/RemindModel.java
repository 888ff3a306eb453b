/*
 * Carries one remind record as string fields plus a read flag, behind plain pass-through accessors
 * with no null defaults. It does not extend BaseModel.
 */
package com.mivavel.model.remind;

public class RemindModel {

    private String RemindID;
    private String RemindTitle;
    /**
     * ReferType and TipType are strings, so any value is accepted; no set of allowed types is
     * enforced here.
     */
    private String ReferType;
    private String TipType;
    private String CustomerName;
    /**
     * Tel is a plain string; setTel stores any text unchecked.
     */
    private String Tel;
    private String CompanyName;
    /**
     * ReadTime and Readed are set independently and nothing here keeps them consistent, so Readed
     * can be true while ReadTime is null.
     */
    private String ReadTime;
    /**
     * Defaults to false until setReaded is called.
     */
    private boolean Readed;
    /**
     * The field and its accessors use the spelling RemindContnet, so callers must use
     * getRemindContnet and setRemindContnet by that name.
     */
    private String RemindContnet;
    private String InsertTime;
    private String UserID;

    public String getRemindContnet() {
        return RemindContnet;
    }

    public void setRemindContnet(String remindContnet) {
        RemindContnet = remindContnet;
    }

    public boolean isReaded() {
        return Readed;
    }

    public void setReaded(boolean readed) {
        Readed = readed;
    }

    public String getReadTime() {
        return ReadTime;
    }

    public void setReadTime(String readTime) {
        ReadTime = readTime;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String tel) {
        Tel = tel;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getReferType() {
        return ReferType;
    }

    public void setReferType(String referType) {
        ReferType = referType;
    }

    public String getRemindID() {
        return RemindID;
    }

    public void setRemindID(String remindID) {
        RemindID = remindID;
    }

    public String getRemindTitle() {
        return RemindTitle;
    }

    public void setRemindTitle(String remindTitle) {
        RemindTitle = remindTitle;
    }

    public String getTipType() {
        return TipType;
    }

    public void setTipType(String tipType) {
        TipType = tipType;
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
}
