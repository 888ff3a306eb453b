/*
 * Wraps a list of communication records. The getter returns the stored list when one is set and
 * otherwise a new empty ArrayList, so it never returns null.
 */
package com.mivavel.model.communiation;

import com.mivavel.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class CommunicationListModel extends BaseModel {

    /**
     * CommunicationList : []
     */

    private List<CommunicationModel> CommunicationList;

    public List<CommunicationModel> getCommunicationList() {
        return CommunicationList != null ? CommunicationList : new ArrayList<CommunicationModel>();
    }

    public void setCommunicationList(List<CommunicationModel> communicationList) {
        CommunicationList = communicationList;
    }
}
