/*
 * One selectable type or label option: IDs and names for a type and a label, plus a Select flag
 * for the client's choice, all serializable together.
 */
package com.mivavel.model;

import java.io.Serializable;

/**
 * 类型/标签选项
 */
public class LabelListModel implements Serializable {

    private String TypeID;
    private String TypeName;
    private String LabelID;
    private String LabelName;
    /**
     * Starts false, as Java defaults booleans, and travels with the object whenever it is
     * serialized.
     */
    private boolean Select;

    public String getTypeID() {
        return TypeID;
    }

    public void setTypeID(String typeID) {
        TypeID = typeID;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public String getLabelID() {
        return LabelID;
    }

    public void setLabelID(String labelID) {
        LabelID = labelID;
    }

    public String getLabelName() {
        return LabelName;
    }

    public void setLabelName(String labelName) {
        LabelName = labelName;
    }

    public boolean isSelect() {
        return Select;
    }

    public void setSelect(boolean select) {
        Select = select;
    }
}
