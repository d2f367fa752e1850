/*
 * Holds string keys for segment scopes; Utils compares REST_TIME's key "2" with a segment's bdlx
 * by string equality.
 */
package com.engine.attendance.enums;

/**
 * @Description:考勤项目作用时段,其key即班段类型bdlx
 **/
public enum WorkForTimeEnum {
    //全部时段
    ALL_TIME("0"),
    //休息时段
    REST_TIME("2");

    private final String key;

    WorkForTimeEnum(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
