/*
 * Holds a list of Content items; the class and its field share the name ContentList.
 */
package com.mivavel.model.quotation;

import com.mivavel.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class ContentList extends BaseModel {

    private List<Content> ContentList;

    public List<Content> getContentList() {
        // Null yields a new, unstored empty list.
        return ContentList==null?new ArrayList<Content>():ContentList;
    }

    public void setContentList(List<Content> contentList) {
        ContentList = contentList;
    }
}
