/*
 * Enum whose fixed integer values, read through getValue, do not depend on declaration order.
 */
package com.mivavel.model;

/**
 * 分享对象类型，value 为 GetSocialShareData 的 type
 */
public enum ShareObjectType {

    ShareObjectTypeCommuication(1),
    ShareObjectTypeSalesDaily(2);

    private final int value;

    ShareObjectType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
