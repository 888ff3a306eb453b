/*
 * Holds one honour entry: the four text fields from the sample, plus a Selected flag and a
 * HonourValue string, with plain getters and setters.
 */
package com.mivavel.model.user;

public class HonourModel {
    /**
     * Img : 徽章图标路径1
     * Title : 徽章标题名称
     * PhotoPath : 获得徽章图片路径1
     * Tip : 显示给总经理的提示语
     */

    private String Img;
    private String Title;
    private String PhotoPath;
    private String Tip;
    /**
     * Absent from the sample above and primitive, so it is false until setSelected is called.
     */
    private boolean Selected;
    /**
     * Also absent from the sample; kept as a string with no parsing.
     */
    private String HonourValue;

    public String getImg() {
        return Img;
    }

    public void setImg(String Img) {
        this.Img = Img;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title){
        this.Title = Title;
    }
    public String getPhotoPath() {
        return PhotoPath;
    }

    public void setPhotoPath(String PhotoPath) {
        this.PhotoPath = PhotoPath;
    }
    public String getTip() {
        return Tip;
    }

    public void setTip(String Tip)
    {
        this.Tip = Tip;
    }
    public boolean isSelected() {
        return Selected;
    }

    public void setSelected(boolean selected) {
        Selected = selected;
    }
    public String getHonourValue()
    {
        return HonourValue;
    }

    public void setHonourValue(String HonourValue)
    {
        this.HonourValue = HonourValue;
    }
}
