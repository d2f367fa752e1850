/*
 * Parses minute-precision and second-precision timestamps into LocalDateTime, choosing the pattern
 * by the string's length.
 */
package com.engine.common.util;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * @Description:日期时间工具
 **/
public class DateUtil {

    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter SECOND = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /**
     * @param time yyyy-MM-dd HH:mm 或 yyyy-MM-dd HH:mm:ss
     */
    public static LocalDateTime getTime(String time) {
        // "yyyy-MM-dd HH:mm" is 16 characters and uses MINUTE, while "yyyy-MM-dd HH:mm:ss" is 19
        // and uses SECOND; null throws NullPointerException and other shapes throw
        // DateTimeParseException.
        return LocalDateTime.parse(time, time.length() > 16 ? SECOND : MINUTE);
    }
}
