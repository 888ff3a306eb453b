/*
 * Customer reference pairing a customer ID with a name; both strings stay null until their setters
 * run.
 */
package com.mivavel.model.path;

public class SiteModel {

    private String CustomerID;
    private String CustomerName;

    public String getCustomerID() {
        return CustomerID;
    }

    public void setCustomerID(String customerID) {
        CustomerID = customerID;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }
}
