/*
 * Checks how MergeApairClockPoint fills a start/end pair of clock points across a fixed day
 * schedule. Each test builds a ClockPointInfo from the given points and runs execute. It then
 * renders every returned point as "pointType timeType HH:mm", adding the signtime when a clock is
 * set, so the assertions cover both the content and the order of the list. The schedule includes a
 * rest segment, and the tests expect it to yield no points.
 */
package com.engine.attendance.attendanceanalysis.cmd.getclockInpoint;

import com.engine.attendance.attendanceanalysis.dto.clockpoint.ClockPointDTO;
import com.engine.attendance.attendanceanalysis.dto.clockpoint.ClockPointInfo;
import com.engine.attendance.enums.ClockPointEnum;
import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static com.engine.attendance.enums.ClockPointEnum.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

class MergeApairClockPointTest {

    private static final String DAY = "2026-12-01";
    // two work segments, a rest segment, then a work segment, with gaps at 10:00-10:30 and 13:00-13:30
    private static final List<Map<String, Object>> SCHEDULE = Arrays.asList(
            segment("1", "08:00", "10:00"), segment("1", "10:30", "12:00"), segment("2", "12:00", "13:00"), segment("1", "13:30", "17:00"));

    @Test
    void emptyPointsGetTheShiftsBetweenThemExceptRest() {
        // Both points are EMPTY, so each work-segment boundary between 08:00 and 17:00 becomes a
        // point: starts at 10:30 and 13:30, ends at 10:00 and 12:00. The rest segment 12:00-13:00
        // adds none. The input pair comes last as START then END, although it was passed END
        // first.
        List<String> result = merge(point("17:00", END, EMPTY, null), point("08:00", START, EMPTY, null));
        assertEquals(Arrays.asList("START EMPTY 10:30", "START EMPTY 13:30", "END EMPTY 10:00", "END EMPTY 12:00",
                "START EMPTY 08:00", "END EMPTY 17:00"), result);
    }

    @Test
    void pairInOneShiftAddsNothing() {
        assertEquals(Arrays.asList("START EMPTY 08:00", "END EMPTY 10:00"),
                merge(point("10:00", END, EMPTY, null), point("08:00", START, EMPTY, null)));
    }

    @Test
    void lateStartFillsUpToTheShiftHoldingItsClock() {
        // The 11:00 clock falls in the 10:30-12:00 shift, so one START AFTER 10:30 carrying that
        // clock is expected ahead of the original pair.
        assertEquals(Arrays.asList("START AFTER 10:30 11:00:00", "START AFTER 08:00 11:00:00", "END AFTER 17:00"),
                merge(point("08:00", START, AFTER, "11:00:00"), point("17:00", END, AFTER, null)));
        // a clock in a gap fills no shift after the end point's shift
        assertEquals(Arrays.asList("START AFTER 10:30 10:10:00", "START AFTER 08:00 10:10:00", "END AFTER 12:00"),
                merge(point("08:00", START, AFTER, "10:10:00"), point("12:00", END, AFTER, null)));
        // a clock inside its own shift adds nothing
        assertEquals(Arrays.asList("START AFTER 08:00 09:30:00", "END AFTER 17:00"),
                merge(point("08:00", START, AFTER, "09:30:00"), point("17:00", END, AFTER, null)));
    }

    @Test
    void earlyEndFillsFromTheShiftHoldingItsClock() {
        // The 11:00 clock lies in 10:30-12:00, so END BEFORE 12:00 is added and carries the clock.
        // In the next case, 13:10 falls after the rest segment, yet the added end is still 12:00,
        // the last work segment before it.
        assertEquals(Arrays.asList("END BEFORE 12:00 11:00:00", "START BEFORE 08:00", "END BEFORE 17:00 11:00:00"),
                merge(point("08:00", START, BEFORE, null), point("17:00", END, BEFORE, "11:00:00")));
        // a clock in a gap fills no shift before the start point's shift
        assertEquals(Arrays.asList("END BEFORE 12:00 13:10:00", "START BEFORE 10:30", "END BEFORE 17:00 13:10:00"),
                merge(point("10:30", START, BEFORE, null), point("17:00", END, BEFORE, "13:10:00")));
        // a clock inside its own shift adds nothing
        assertEquals(Arrays.asList("START BEFORE 08:00", "END BEFORE 17:00 16:00:00"),
                merge(point("08:00", START, BEFORE, null), point("17:00", END, BEFORE, "16:00:00")));
    }

    /**
     * Cutting the date and the following space from classTime leaves HH:mm, and signtime is
     * appended only when clockTime is not null.
     */
    private static List<String> merge(ClockPointDTO... points) {
        ClockPointInfo info = ClockPointInfo.builder().clcokInPointList(Arrays.asList(points)).scheduleResult(SCHEDULE).analysisDate(DAY).build();
        return new MergeApairClockPoint().execute(info).stream()
                .map(p -> p.getPointType() + " " + p.getTimeType() + " " + p.getClassTime().substring(DAY.length() + 1)
                        + (p.getClockTime() == null ? "" : " " + p.getClockTime().get("signtime")))
                .collect(Collectors.toList());
    }

    private static ClockPointDTO point(String classTime, ClockPointEnum pointType, ClockPointEnum timeType, String signtime) {
        Map<String, Object> clockTime = null;
        if (signtime != null) {
            clockTime = new HashMap<>();
            clockTime.put("signdate", DAY);
            clockTime.put("signtime", signtime);
        }
        // record is true exactly when a signtime is given, and clockTime then holds signdate and
        // signtime; points without a clock pass null for both.
        return ClockPointDTO.builder().classTime(DAY + " " + classTime).pointType(pointType).timeType(timeType).record(signtime != null).clockTime(clockTime).build();
    }

    private static Map<String, Object> segment(String bdlx, String kssj, String jssj) {
        Map<String, Object> segment = new HashMap<>();
        segment.put("bdlx", bdlx);
        segment.put("kssj", kssj);
        segment.put("jssj", jssj);
        return segment;
    }
}
