/*
 * Holds the type of the tap target as an int, read only through its getter.
 */
package com.smartcross.app.model;

/**
 * What a tap on a push notice targets.
 */
public class PushMsgTargetInfo {
    private int targetType;

    public int getTargetType() {
        return targetType;
    }
}
