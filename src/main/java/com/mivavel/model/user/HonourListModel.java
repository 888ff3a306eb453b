/*
 * Wraps the HonourList array shown in the sample on top of BaseModel, with each element held as a
 * HonourModel.
 */
package com.mivavel.model.user;

import com.mivavel.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class HonourListModel extends BaseModel{
    /**
     * HonourList : [{"Img":"徽章图标路径1","Title":"徽章标题名称","PhotoPath":"获得徽章图片路径1"，"Tip":"显示给总经理的提示语"},
     * {"Title":"徽章名称222","PhotoPath":"获得徽章图片路径2"，"Tip":"显示给总经理的提示语"}]
     */

    private List<HonourModel> HonourList;

    public List<HonourModel> getHonourList() {
        // Null yields a fresh, unstored empty list, so loops over the result need no null check.
        return HonourList==null?new ArrayList<HonourModel>():HonourList;
    }

    public void setHonourList(List<HonourModel> HonourList) {
        this.HonourList = HonourList;
    }
}
