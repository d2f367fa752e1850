package com.engine.attendance.attendanceanalysis.dto.clockpoint;

import lombok.Builder;
import lombok.Data;

import java.util.List;
import java.util.Map;

/**
 * @Description:卡点调整所需的信息
 **/
@Data
@Builder
public class ClockPointInfo {
    /**
     * 卡点
     */
    private List<ClockPointDTO> clcokInPointList;
    /**
     * 当天按时间排序的班段,含bdlx、kssj、jssj(HH:mm)
     */
    private List<Map<String, Object>> scheduleResult;
    /**
     * 分析日 yyyy-MM-dd
     */
    private String analysisDate;
}
