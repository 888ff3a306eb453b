/*
 * Groups three separate lists of SiteModel, TouchList, CloseToList and HotList, each with a getter
 * that substitutes an empty list for null.
 */
package com.mivavel.model.path;

import com.mivavel.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class SiteListModel extends BaseModel {

    private List<SiteModel> TouchList;
    private List<SiteModel> CloseToList;
    private List<SiteModel> HotList;

    public List<SiteModel> getTouchList() {
        // The empty ArrayList is created anew on each call and never stored, so adding to it while
        // TouchList is null leaves the model unchanged.
        return TouchList == null ? new ArrayList<SiteModel>() : TouchList;
    }

    public void setTouchList(List<SiteModel> touchList) {
        TouchList = touchList;
    }

    public List<SiteModel> getCloseToList() {
        // Same rule here and in getHotList: the null fallback list is never stored.
        return CloseToList == null ? new ArrayList<SiteModel>() : CloseToList;
    }

    public void setCloseToList(List<SiteModel> closeToList) {
        CloseToList = closeToList;
    }

    public List<SiteModel> getHotList() {
        return HotList == null ? new ArrayList<SiteModel>() : HotList;
    }

    public void setHotList(List<SiteModel> hotList) {
        HotList = hotList;
    }
}
