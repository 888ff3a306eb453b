/*
 * Holds one tip as plain fields with getters and setters and no logic: text for the tip and its
 * sender's contact details, several ids, a read flag, and read and insert times kept as strings.
 */
package com.mivavel.model.tip;

public class TipModel {
    private String CompanyName;
    private String ReferID;
    private String Linkman;
    /**
     * TipID, ReferID and UserID are plain strings; none of the setters in this class validate,
     * trim or convert their input.
     */
    private String TipID;
    private String Tel;
    private String UserTipContent;
    /**
     * Primitive, so it is false until setReaded is called, whereas every String field starts null.
     */
    private boolean Readed;
    private String UserTipType;
    /**
     * ReadTime and InsertTime are raw strings; nothing here parses or checks their format, so
     * callers must parse them themselves.
     */
    private String ReadTime;
    private String UserID;
    private String InsertTime;
    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String CompanyName) {
        this.CompanyName = CompanyName;
    }

    public String getLinkman() {
        return Linkman;
    }

    public void setLinkman(String Linkman) {
        this.Linkman = Linkman;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String Tel)
    {
        this.Tel = Tel;
    }

    public String getUserTipContent() {
        return UserTipContent;
    }

    public void setUserTipContent(String UserTipContent)
    {
        this.UserTipContent = UserTipContent;
    }

    public String getTipID()
    {
        return TipID;
    }

    public void setTipID(String TipID)
    {
        this.TipID = TipID;
    }

    public String getUserTipType() {
        return UserTipType;
    }

    public void setUserTipType(String UserTipType) {
        this.UserTipType = UserTipType;
    }

    public boolean isReaded() {
        return Readed;
    }

    public void setReaded(boolean Readed) {
        this.Readed = Readed;
    }

    public String getReferID() {
        return ReferID;
    }

    public void setReferID(String ReferID) {
        this.ReferID = ReferID;
    }
    public String getReadTime() {
        return ReadTime;
    }

    public void setReadTime(String ReadTime) {
        this.ReadTime = ReadTime;
    }
    public String getUserID()
    {
        return UserID;
    }

    public void setUserID(String UserID)
    {
        this.UserID = UserID;
    }
    public String getInsertTime()
    {
        return InsertTime;
    }

    public void setInsertTime(String InsertTime)
    {
        this.InsertTime = InsertTime;
    }
}
