/*
 * Wraps a list of feeling entries. getFeelingList swaps a null field for a new empty ArrayList, so
 * the result is never null, but edits to that fallback list are not kept.
 */
package com.mivavel.model.communiation;

import com.mivavel.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class FeelingListModel extends BaseModel {

    /**
     * FeelingList : []
     */

    private List<FeelingModel> FeelingList;

    public List<FeelingModel> getFeelingList() {
        return FeelingList == null ? new ArrayList<FeelingModel>() : FeelingList;
    }

    public void setFeelingList(List<FeelingModel> feelingList) {
        FeelingList = feelingList;
    }
}
