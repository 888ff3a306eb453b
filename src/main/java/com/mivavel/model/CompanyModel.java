/*
 * Serializable pair of a client company's ID and display name, both plain strings with no
 * defaults, so either may be null until set.
 */
package com.mivavel.model;

import java.io.Serializable;

/**
 * 客户公司
 */
public class CompanyModel implements Serializable {

    private String CustomerCompanyID;
    private String CompanyName;

    public String getCustomerCompanyID() {
        return CustomerCompanyID;
    }

    public void setCustomerCompanyID(String customerCompanyID) {
        CustomerCompanyID = customerCompanyID;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }
}
