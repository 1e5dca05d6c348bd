/*
 * Door types indexed by level; parse maps level 3 to GROUP and any out-of-range level to UNKNOWN.
 */
package com.welvetec.opendoor.bean;

/**
 * 门的类型，按门所在的层级（设备的 level）：小区大门、组团门、楼门、单元门
 */
public enum QDoorType {
    UNKNOWN, CITY, PROJECT, GROUP, BUILD, UNIT;

    public static QDoorType parse(int level) {
        return level >= 0 && level < values().length ? values()[level] : UNKNOWN;
    }
}
