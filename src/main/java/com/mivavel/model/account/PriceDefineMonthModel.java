/*
 * One validity-period price tier: an ID string and a display name, both null until set, with no
 * other state.
 */
package com.mivavel.model.account;

/**
 * 有效期价格档
 */
public class PriceDefineMonthModel {

    private String ID;
    private String DefineName;

    public String getID() {
        return ID;
    }

    public void setID(String id) {
        ID = id;
    }

    public String getDefineName() {
        return DefineName;
    }

    public void setDefineName(String defineName) {
        DefineName = defineName;
    }
}
