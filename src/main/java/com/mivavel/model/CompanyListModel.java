/*
 * Server reply carrying a list of client companies; the getter hands back a fresh empty list when
 * none was set.
 */
package com.mivavel.model;

import java.util.ArrayList;
import java.util.List;

public class CompanyListModel extends BaseModel {

    private List<CompanyModel> CompanyList;

    public List<CompanyModel> getCompanyList() {
        return CompanyList == null ? new ArrayList<CompanyModel>() : CompanyList;
    }

    public void setCompanyList(List<CompanyModel> companyList) {
        CompanyList = companyList;
    }
}
