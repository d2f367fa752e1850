/*
 * Inserts synthetic clock points for the shifts that lie between a START point and the END point
 * after it, when the two belong to different shifts of the day's schedule. execute sorts the
 * points by class time and walks them in adjacent pairs. It maps each point to a shift index by
 * its exact start or end time, then fills the shifts in between, skipping rest segments. Empty
 * points produce empty placeholders, and a late clock-in or early clock-out is copied onto the
 * later or earlier shifts it reaches. The helper lookups read analysisDate, which execute sets
 * before it uses them.
 */
package com.engine.attendance.attendanceanalysis.cmd.getclockInpoint;

import com.engine.attendance.attendanceanalysis.cmd.getclockInpoint.biz.AbstractAdjustClockPointAction;
import com.engine.attendance.attendanceanalysis.dto.clockpoint.ClockPointDTO;
import com.engine.attendance.attendanceanalysis.dto.clockpoint.ClockPointInfo;
import com.engine.attendance.enums.ClockPointEnum;
import com.engine.common.util.DateUtil;
import com.engine.common.util.Utils;
import com.google.common.collect.Lists;

import java.time.ZoneOffset;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @Description:合并相邻的上下班卡点: 当上班卡点与下一个下班卡点对应不同班次时,为其间的非休息班次补充上下班卡点
 **/
public class MergeApairClockPoint extends AbstractAdjustClockPointAction {
    private static final Logger log = LoggerFactory.getLogger(MergeApairClockPoint.class);

    /**
     * 分析日,用于对clockInTime格式化数据的时间
     */
    private String analysisDate;

    @Override
    public List<ClockPointDTO> execute(ClockPointInfo clockPointInfo) {

        // Sorts a copy of the list held by clockPointInfo, so the caller's list is never reordered
        // or changed.
        List<ClockPointDTO> clcokInPointList = clockPointInfo.getClcokInPointList();
        List<Map<String, Object>> scheduleResult = clockPointInfo.getScheduleResult();
        this.analysisDate = clockPointInfo.getAnalysisDate();

        //根据班次时间进行排序
        clcokInPointList = clcokInPointList.stream().sorted(Comparator.comparing(e -> DateUtil.getTime(e.getClassTime()).toInstant(ZoneOffset.of("+8")).toEpochMilli())).collect(Collectors.toList());
        // With zero or one point there is no pair to inspect, and the sorted copy goes back
        // unchanged.
        if (clcokInPointList.size() <= 1) {
            return clcokInPointList;
        }
        // Holds only the synthetic points; the sorted originals are appended after the loop.
        List<ClockPointDTO> adjustClcokInPointList = Lists.newArrayList();
        // Pairs are (i, i+1). When a START is directly followed by an END, the extra i++ in either
        // branch consumes that END so it cannot open the next pair; any other pair advances by
        // one.
        for (int i = 0; i < clcokInPointList.size() - 1; i++) {
            ClockPointDTO startPointDTO = clcokInPointList.get(i);
            ClockPointDTO endPointDTO = clcokInPointList.get(i + 1);
            if (startPointDTO.getPointType() == ClockPointEnum.START && endPointDTO.getPointType() == ClockPointEnum.END) {
                // Both lookups match a point's class time to a shift's formatted start or end time
                // by exact string equality, giving -1 when nothing matches. Example: with shifts
                // 0, 1 and 2, a START at shift 0's start and an END at shift 2's end give 0 and 2.
                int startScheduleIndex = getStartScheduleIndex(startPointDTO.getClassTime(), scheduleResult);
                int endScheduleIndex = getEndScheduleIndex(endPointDTO.getClassTime(), scheduleResult);
                if (startScheduleIndex == endScheduleIndex) {
                    //如果上下班匹配的是同一个班次,直接跳过
                    i++;
                } else {
                    //上班卡点为空时,补充后面班次的上班卡点
                    if (startPointDTO.getTimeType() == ClockPointEnum.EMPTY) {
                        // A START placeholder goes at each later shift's start, from the next
                        // shift through the END's shift inclusive; with indexes 0 and 2 that is
                        // shifts 1 and 2, minus any rest segment.
                        for (int j = startScheduleIndex + 1; j <= endScheduleIndex; j++) {
                            Map<String, Object> scheduleMap = scheduleResult.get(j);
                            if (!Utils.ifRestClassSegment(scheduleMap.get("bdlx").toString())) {
                                ClockPointDTO clockPointDTO = ClockPointDTO.builder().classTime(Utils.getkssjTime(scheduleMap, this.analysisDate))
                                        .pointType(ClockPointEnum.START).timeType(ClockPointEnum.EMPTY)
                                        .classSegmentType(scheduleMap.get("bdlx").toString()).record(false).build();
                                adjustClcokInPointList.add(clockPointDTO);
                            }
                        }
                    }
                    //上班打卡晚于当前班次时,用该打卡补充后面班次的上班卡点
                    if (startPointDTO.getTimeType() == ClockPointEnum.AFTER) {
                        //上班打卡时间
                        String startClockTime = startPointDTO.getClockTime().get("signdate") + " " + startPointDTO.getClockTime().get("signtime");
                        //大于当前班次结束时间
                        if (DateUtil.getTime(startClockTime).compareTo(DateUtil.getTime(Utils.getjssjTime(scheduleResult.get(startScheduleIndex), this.analysisDate))) > 0) {
                            // The late clock-in is reused as the START clock for every shift from
                            // the next one up to the shift that contains it, or up to the end
                            // point's shift if no shift before it contains it.
                            int index = Math.min(getAfterAccordWithScheduleIndex(startClockTime, scheduleResult, startScheduleIndex), endScheduleIndex);
                            // Example: start 0, end 2 and a clock-in inside shift 1 give index 1,
                            // so only shift 1 gets a START point, and it reuses the same clockTime
                            // map.
                            for (int j = startScheduleIndex + 1; j <= index; j++) {
                                Map<String, Object> scheduleMap = scheduleResult.get(j);
                                if (!Utils.ifRestClassSegment(scheduleMap.get("bdlx").toString())) {
                                    ClockPointDTO clockPointDTO = ClockPointDTO.builder().classTime(Utils.getkssjTime(scheduleMap, this.analysisDate))
                                            .pointType(ClockPointEnum.START).timeType(ClockPointEnum.AFTER)
                                            .classSegmentType(scheduleMap.get("bdlx").toString()).record(false)
                                            .clockTime(startPointDTO.getClockTime()).build();
                                    adjustClcokInPointList.add(clockPointDTO);
                                }
                            }
                        }
                    }

                    //下班卡点为空时,补充前面班次的下班卡点
                    if (endPointDTO.getTimeType() == ClockPointEnum.EMPTY) {
                        // END placeholders go at each shift's end, from the START's shift up to
                        // but not including the END's shift; with 0 and 2 that is shifts 0 and 1.
                        for (int j = startScheduleIndex; j < endScheduleIndex; j++) {
                            Map<String, Object> scheduleMap = scheduleResult.get(j);
                            if (!Utils.ifRestClassSegment(scheduleMap.get("bdlx").toString())) {
                                ClockPointDTO clockPointDTO = ClockPointDTO.builder().classTime(Utils.getjssjTime(scheduleMap, this.analysisDate))
                                        .pointType(ClockPointEnum.END).timeType(ClockPointEnum.EMPTY)
                                        .classSegmentType(scheduleMap.get("bdlx").toString()).record(false).build();
                                adjustClcokInPointList.add(clockPointDTO);
                            }
                        }
                    }
                    //下班打卡早于当前班次时,用该打卡补充前面班次的下班卡点
                    if (endPointDTO.getTimeType() == ClockPointEnum.BEFORE) {
                        //超前打卡时间
                        String endClockTime = endPointDTO.getClockTime().get("signdate") + " " + endPointDTO.getClockTime().get("signtime");
                        //小于当前班次开始时间
                        if (DateUtil.getTime(endClockTime).compareTo(DateUtil.getTime(Utils.getkssjTime(scheduleResult.get(endScheduleIndex), this.analysisDate))) < 0) {
                            // This mirrors the late-start case. An early clock-out fills END
                            // points from the shift that contains it, or from the start point's
                            // shift when none after it does, up to the end shift.
                            int index = Math.max(getBeforeAccordWithScheduleIndex(endClockTime, scheduleResult, endScheduleIndex), startScheduleIndex);
                            // Example: start 0, end 2 and a clock-out inside shift 1 give index 1,
                            // so shift 1 alone gets an END point carrying that clockTime, and
                            // shift 0 gets none.
                            for (int j = index; j < endScheduleIndex; j++) {
                                Map<String, Object> scheduleMap = scheduleResult.get(j);
                                if (!Utils.ifRestClassSegment(scheduleMap.get("bdlx").toString())) {
                                    ClockPointDTO clockPointDTO = ClockPointDTO.builder().classTime(Utils.getjssjTime(scheduleMap, this.analysisDate))
                                            .pointType(ClockPointEnum.END).timeType(ClockPointEnum.BEFORE)
                                            .classSegmentType(scheduleMap.get("bdlx").toString()).record(false)
                                            .clockTime(endPointDTO.getClockTime()).build();
                                    adjustClcokInPointList.add(clockPointDTO);
                                }
                            }
                        }
                    }
                    i++;
                }
            }
        }

        // Synthetic points come first and the sorted originals follow; the combined list is not
        // sorted again, so callers receive it in this order.
        adjustClcokInPointList.addAll(clcokInPointList);
        log.info("MergeApairClockPoint : [{}]", adjustClcokInPointList);
        return adjustClcokInPointList;
    }

    /**
     * 获取上班打卡时间所在班次的索引,未找到时返回最后一个班次的索引
     *
     * @param startClockTime     上班打卡时间
     * @param scheduleResult     班次结果
     * @param startScheduleIndex 上班卡点所在班次索引
     * @return 打卡时间所在班次索引
     */
    public int getAfterAccordWithScheduleIndex(String startClockTime, List<Map<String, Object>> scheduleResult, int startScheduleIndex) {
        // Searches only the shifts after the START's own shift and returns the first whose
        // start-to-end span contains the clock time, bounds inclusive.
        for (int i = startScheduleIndex + 1; i < scheduleResult.size(); i++) {
            String kssj = Utils.getkssjTime(scheduleResult.get(i), this.analysisDate);
            String jssj = Utils.getjssjTime(scheduleResult.get(i), this.analysisDate);
            if (DateUtil.getTime(startClockTime).compareTo(DateUtil.getTime(kssj)) >= 0 && DateUtil.getTime(startClockTime).compareTo(DateUtil.getTime(jssj)) <= 0) {
                return i;
            }
        }
        // With no containing shift the last index is returned; execute caps it at the END's shift.
        // Example: with 4 shifts, no match gives 3, which is capped to 2 if the END sits in shift
        // 2.
        return scheduleResult.size() - 1;
    }

    /**
     * 获取下班打卡时间所在班次的索引,未找到时返回0
     *
     * @param endClockTime     下班打卡时间
     * @param scheduleResult   班次结果
     * @param endScheduleIndex 下班卡点所在班次索引
     * @return 打卡时间所在班次索引
     */
    public int getBeforeAccordWithScheduleIndex(String endClockTime, List<Map<String, Object>> scheduleResult, int endScheduleIndex) {
        // Walks backward from the shift just before the END's shift, so the nearest earlier
        // containing shift wins, bounds inclusive.
        for (int i = endScheduleIndex - 1; i >= 0; i--) {
            String kssj = Utils.getkssjTime(scheduleResult.get(i), this.analysisDate);
            String jssj = Utils.getjssjTime(scheduleResult.get(i), this.analysisDate);
            if (DateUtil.getTime(endClockTime).compareTo(DateUtil.getTime(kssj)) >= 0 && DateUtil.getTime(endClockTime).compareTo(DateUtil.getTime(jssj)) <= 0) {
                return i;
            }
        }
        // With no match the result is 0; execute raises it to the START's shift index.
        return 0;
    }

    /**
     * 获取上班卡点最匹配班次索引
     *
     * @param time           上班卡点时间
     * @param scheduleResult 班次结果
     * @return StartScheduleIndex 班次结果中最匹配班次索引
     */
    public int getStartScheduleIndex(String time, List<Map<String, Object>> scheduleResult) {
        // The first shift whose start, formatted with analysisDate, equals time exactly wins, so
        // time must use the same text format as Utils.getkssjTime; when two shifts share a start,
        // the lower index is returned.
        for (int i = 0; i < scheduleResult.size(); i++) {
            String dtkssj = Utils.getkssjTime(scheduleResult.get(i), this.analysisDate);
            if (dtkssj.equals(time)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 获取下班卡点最匹配班次索引
     *
     * @param time           下班卡点时间
     * @param scheduleResult 班次结果
     * @return endScheduleIndex 班次结果中最匹配班次索引
     */
    public int getEndScheduleIndex(String time, List<Map<String, Object>> scheduleResult) {
        // Same lookup on shift end times via Utils.getjssjTime; a shared end time resolves to the
        // lower index.
        for (int i = 0; i < scheduleResult.size(); i++) {
            String dtjssj = Utils.getjssjTime(scheduleResult.get(i), this.analysisDate);
            if (dtjssj.equals(time)) {
                return i;
            }
        }
        return -1;
    }
}
