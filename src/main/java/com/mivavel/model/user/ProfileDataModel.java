/*
 * Wraps a single ProfileModel under the Data field on top of BaseModel; getData returns null until
 * it is set.
 */
package com.mivavel.model.user;

import com.mivavel.model.BaseModel;

public class ProfileDataModel extends BaseModel{
    private ProfileModel Data;

    public ProfileModel getData() {
        return Data;
    }

    public void setData(ProfileModel data) {
        Data = data;
    }
}
