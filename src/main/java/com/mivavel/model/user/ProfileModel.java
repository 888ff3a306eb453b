/*
 * Profile data of the current user: names, contact and company details, avatar location fields,
 * honour title and image, and flags for social login, account membership and new reminders or
 * tips. It does not extend the reply base. All fields are plain, with strings null and flags false
 * until set, and LocalImage can only be read through this class.
 */
package com.mivavel.model.user;

/**
 * 我的资料
 */
public class ProfileModel {

    /**
     * Three name fields are kept apart; nothing here falls back from one to another, so a display
     * must choose which to show.
     */
    private String Name;
    private String NickName;
    private String RealName;
    private String Mobile;
    private String CompanyName;
    private String Position;
    private String Email;
    private String Character;
    /**
     * Path, FileName and PreviewFileName are separate parts, and PreviewFileNameFullPath is its
     * own field that is not derived from them here.
     */
    private String Path;
    private String FileName;
    private String PreviewFileName;
    private String PreviewFileNameFullPath;
    private boolean SocialLogin;
    /**
     * Honour title and image are independent strings; either can be null without the other.
     */
    private String HonourTitle;
    private String HonourImg;
    /**
     * These three flags read false when never set, which cannot be told apart from an explicit
     * false.
     */
    private boolean HasAccount;
    private boolean NewRemind;
    private boolean NewTip;
    /**
     * 本地头像资源id（仅客户端）
     */
    private int LocalImage;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getPosition() {
        return Position;
    }

    public void setPosition(String position) {
        Position = position;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getCharacter() {
        return Character;
    }

    public void setCharacter(String character) {
        Character = character;
    }

    public String getPath() {
        return Path;
    }

    public void setPath(String path) {
        Path = path;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getPreviewFileName() {
        return PreviewFileName;
    }

    public void setPreviewFileName(String previewFileName) {
        PreviewFileName = previewFileName;
    }

    public String getPreviewFileNameFullPath() {
        return PreviewFileNameFullPath;
    }

    public void setPreviewFileNameFullPath(String previewFileNameFullPath) {
        PreviewFileNameFullPath = previewFileNameFullPath;
    }

    public boolean isSocialLogin() {
        return SocialLogin;
    }

    public void setSocialLogin(boolean socialLogin) {
        SocialLogin = socialLogin;
    }

    public String getHonourTitle() {
        return HonourTitle;
    }

    public void setHonourTitle(String honourTitle) {
        HonourTitle = honourTitle;
    }

    public String getHonourImg() {
        return HonourImg;
    }

    public void setHonourImg(String honourImg) {
        HonourImg = honourImg;
    }

    public boolean isHasAccount() {
        return HasAccount;
    }

    public void setHasAccount(boolean hasAccount) {
        HasAccount = hasAccount;
    }

    public boolean isNewRemind() {
        return NewRemind;
    }

    public void setNewRemind(boolean newRemind) {
        NewRemind = newRemind;
    }

    public boolean isNewTip() {
        return NewTip;
    }

    public void setNewTip(boolean newTip) {
        NewTip = newTip;
    }

    /**
     * Returns 0 when no value was assigned, and 0 is not a valid Android resource id.
     */
    public int getLocalImage() {
        return LocalImage;
    }
}
