/*
 * Carries one daily record as seven string fields behind plain pass-through accessors; it does not
 * extend BaseModel and has no null defaults.
 */
package com.mivavel.model.sale;

public class SaleDailyModel {

    private String DailyID;
    /**
     * DailyDate is a string, so no date format is checked.
     */
    private String DailyDate;
    private String DailyDetail;
    /**
     * DailyType and ContentType accept any string; no allowed values are checked here.
     */
    private String DailyType;
    private String ContentType;
    /**
     * ReferID is a bare string; nothing here checks that it matches any other record.
     */
    private String ReferID;
    private String UserID;

    public String getDailyDetail() {
        return DailyDetail;
    }

    public void setDailyDetail(String dailyDetail) {
        DailyDetail = dailyDetail;
    }

    public String getDailyDate() {
        return DailyDate;
    }

    public void setDailyDate(String dailyDate) {
        DailyDate = dailyDate;
    }

    public String getDailyID() {
        return DailyID;
    }

    public void setDailyID(String dailyID) {
        DailyID = dailyID;
    }

    public String getDailyType() {
        return DailyType;
    }

    public void setDailyType(String dailyType) {
        DailyType = dailyType;
    }

    public String getContentType() {
        return ContentType;
    }

    public void setContentType(String contentType) {
        ContentType = contentType;
    }

    public String getReferID() {
        return ReferID;
    }

    public void setReferID(String referID) {
        ReferID = referID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }
}
