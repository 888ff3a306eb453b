/*
 * Price and order reply for an organization: the price as a string, the company name, the account,
 * payment and order IDs, and the available payment channels. Only the channel list has a null
 * fallback; the other getters return null when unset.
 */
package com.mivavel.model.account;

import com.mivavel.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 价格/订单
 */
public class AccountPriceResultModel extends BaseModel {

    /**
     * Kept as a string, so any arithmetic on it needs parsing first.
     */
    private String Price;
    private String CompanyName;
    private String AccountID;
    private String PaymentID;
    private String OrderNo;
    /**
     * Holds channel entries whose Select flag marks the chosen channel.
     */
    private List<ChannelModel> ChannelList;

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getAccountID() {
        return AccountID;
    }

    public void setAccountID(String accountID) {
        AccountID = accountID;
    }

    public String getPaymentID() {
        return PaymentID;
    }

    public void setPaymentID(String paymentID) {
        PaymentID = paymentID;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public List<ChannelModel> getChannelList() {
        return ChannelList == null ? new ArrayList<ChannelModel>() : ChannelList;
    }

    public void setChannelList(List<ChannelModel> channelList) {
        ChannelList = channelList;
    }
}
