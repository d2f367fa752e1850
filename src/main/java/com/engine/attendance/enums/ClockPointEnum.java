/*
 * Holds both point types (START, END) and clock-time types (EMPTY, BEFORE, AFTER).
 */
package com.engine.attendance.enums;

/**
 * @Description:卡点类型(START上班/END下班)与打卡时间类型(EMPTY未打卡/BEFORE早于班次时间/AFTER晚于班次时间)
 **/
public enum ClockPointEnum {
    START,
    END,
    EMPTY,
    BEFORE,
    AFTER
}
