/*
 * Wraps a list of customer records. The getter returns a new empty ArrayList when the field is
 * null, so callers can loop without checking for null.
 */
package com.mivavel.model.customer;

import com.mivavel.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class CustomerListModel extends BaseModel {
    private List<CustomerModel> CustomerList;

    public List<CustomerModel> getCustomerList() {
        return CustomerList == null ? new ArrayList<CustomerModel>() : CustomerList;
    }

    public void setCustomerList(List<CustomerModel> customerList) {
        CustomerList = customerList;
    }
}
