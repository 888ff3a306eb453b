/*
 * Carries one communication record plus two label lists, for the customer's talk and my talk. Each
 * list is read through a getter that gives a new empty ArrayList in place of null. Data has no
 * such fallback, so getData can return null.
 */
package com.mivavel.model.communiation;

import com.mivavel.model.BaseModel;
import com.mivavel.model.LabelListModel;

import java.util.ArrayList;
import java.util.List;

public class CommuniationDetailModel extends BaseModel {


    private CommunicationModel Data;
    /**
     * When null, this reads as an empty list, and changes made to that returned list are lost.
     */
    private List<LabelListModel> CustomerTalkList;
    private List<LabelListModel> MyTalkList;

    public CommunicationModel getData() {
        return Data;
    }

    public void setData(CommunicationModel data) {
        Data = data;
    }

    public List<LabelListModel> getCustomerTalkList() {
        return CustomerTalkList == null ? new ArrayList<LabelListModel>() : CustomerTalkList;
    }

    public void setCustomerTalkList(List<LabelListModel> customerTalkList) {
        CustomerTalkList = customerTalkList;
    }

    public List<LabelListModel> getMyTalkList() {
        return MyTalkList == null ? new ArrayList<LabelListModel>() : MyTalkList;
    }

    public void setMyTalkList(List<LabelListModel> myTalkList) {
        MyTalkList = myTalkList;
    }

}
