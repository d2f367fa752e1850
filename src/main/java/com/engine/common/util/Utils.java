/*
 * Builds full segment timestamps by joining an analysis date with a segment's HH:mm fields, and
 * tells whether a segment is a rest segment.
 */
package com.engine.common.util;

import com.engine.attendance.enums.WorkForTimeEnum;

import java.util.Map;

/**
 * @Description:班次工具
 **/
public class Utils {

    /**
     * 班段开始时间 yyyy-MM-dd HH:mm
     */
    public static String getkssjTime(Map<String, Object> scheduleMap, String analysisDate) {
        // Plain concatenation, so a missing kssj yields the date followed by the text "null",
        // which DateUtil.getTime cannot parse.
        return analysisDate + " " + scheduleMap.get("kssj");
    }

    /**
     * 班段结束时间 yyyy-MM-dd HH:mm
     */
    public static String getjssjTime(Map<String, Object> scheduleMap, String analysisDate) {
        return analysisDate + " " + scheduleMap.get("jssj");
    }

    /**
     * 是否休息班段
     */
    public static boolean ifRestClassSegment(String bdlx) {
        // Only bdlx "2" counts as rest, and null or "0" gives false.
        return WorkForTimeEnum.REST_TIME.getKey().equals(bdlx);
    }
}
