package example;

import com.engine.attendance.attendanceanalysis.cmd.getclockInpoint.MergeApairClockPoint;
import com.engine.attendance.attendanceanalysis.cmd.item.AbsenteeismItemCmd;
import com.engine.attendance.attendanceanalysis.cmd.item.BeAwayItemCmd;
import com.engine.attendance.attendanceanalysis.cmd.item.BeLateItemCmd;
import com.engine.attendance.attendanceanalysis.cmd.item.ForGetClockItemCmd;
import com.engine.attendance.attendanceanalysis.cmd.item.LeaveEarlyItemCmd;
import com.engine.attendance.attendanceanalysis.cmd.item.VacationItemCmd;
import com.engine.attendance.attendanceanalysis.dto.clockpoint.ClockPointDTO;
import com.engine.attendance.attendanceanalysis.dto.clockpoint.ClockPointInfo;
import com.engine.attendance.enums.ClockPointEnum;
import com.engine.common.biz.AbstractCommonCommand;
import com.engine.core.interceptor.CommandContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Example that does the host platform's part: it creates each item command with its params and
 * calls execute, then runs the clock-point merge on a small day's schedule, printing each result.
 */
public class AttendanceExample {

    public static void main(String[] args) {
        List<Map<String, Object>> items = Arrays.asList(
                map("xmlx", "1", "zysd", "1", "zxhsl", "0", "zdhsl", "30", "key", "late30"),
                map("xmlx", "2", "zysd", "0", "zxhsl", "0", "zdhsl", "30", "key", "early30"),
                map("xmlx", "3", "zysd", "1", "zxhsl", "", "zdhsl", "", "key", "absentDay"),
                map("xmlx", "4", "zysd", "1,3", "key", "annualLeave"),
                map("xmlx", "5", "zysd", "0", "key", "businessTrip"),
                map("xmlx", "6", "zysd", "1", "key", "forgotClock"));
        Map<String, Object> params = map("workfor", "1", "time", "20", "key", "forgotClock", "attendanceItems", items);
        List<AbstractCommonCommand<Map<String, Object>>> cmds = Arrays.asList(new BeLateItemCmd(params),
                new LeaveEarlyItemCmd(params), new AbsenteeismItemCmd(params), new VacationItemCmd(params),
                new BeAwayItemCmd(params), new ForGetClockItemCmd(params));
        for (AbstractCommonCommand<Map<String, Object>> cmd : cmds) {
            System.out.println(cmd.getClass().getSimpleName() + " -> " + cmd.execute(new CommandContext()));
        }

        List<Map<String, Object>> schedule = Arrays.asList(map("bdlx", "1", "kssj", "08:00", "jssj", "12:00"),
                map("bdlx", "2", "kssj", "12:00", "jssj", "13:00"), map("bdlx", "1", "kssj", "13:00", "jssj", "17:00"));
        List<ClockPointDTO> points = new ArrayList<>(Arrays.asList(
                ClockPointDTO.builder().classTime("2026-12-01 17:00").pointType(ClockPointEnum.END).timeType(ClockPointEnum.BEFORE)
                        .classSegmentType("1").record(true).clockTime(map("signdate", "2026-12-01", "signtime", "11:30:00")).build(),
                ClockPointDTO.builder().classTime("2026-12-01 08:00").pointType(ClockPointEnum.START).timeType(ClockPointEnum.EMPTY)
                        .classSegmentType("1").record(false).build()));
        ClockPointInfo info = ClockPointInfo.builder().clcokInPointList(points).scheduleResult(schedule).analysisDate("2026-12-01").build();
        System.out.println("MergeApairClockPoint ->");
        for (ClockPointDTO p : new MergeApairClockPoint().execute(info)) {
            System.out.println("  " + p.getPointType() + " " + p.getTimeType() + " " + p.getClassTime() + " " + p.getClockTime());
        }
    }

    private static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }
}
