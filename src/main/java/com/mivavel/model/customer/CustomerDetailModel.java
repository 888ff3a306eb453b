/*
 * Wraps one customer record under Data, and getData returns it unchanged, which may be null.
 */
package com.mivavel.model.customer;

import com.mivavel.model.BaseModel;

public class CustomerDetailModel extends BaseModel {
    private CustomerModel Data;

    public CustomerModel getData() {
        return Data;
    }

    public void setData(CustomerModel data) {
        Data = data;
    }
}
