/*
 * Maps each attendance item type to the string key stored as xmlx; getKey returns that key, so
 * matching compares text, not ordinals.
 */
package com.engine.attendance.enums;

/**
 * @Description:考勤项目类型,对应考勤项目的xmlx
 **/
public enum AttendanceItemTypeEnum {
    //迟到
    LATE("1"),
    //早退
    LEAVE_EARLY("2"),
    //缺勤
    ABSENTEESIM("3"),
    //请假
    HOLIDAY("4"),
    //因公外出
    EVECTION("5"),
    //其他
    OTHER("6");

    private final String key;

    AttendanceItemTypeEnum(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
