package com.engine.attendance.attendanceanalysis.dto.clockpoint;

import com.engine.attendance.enums.ClockPointEnum;
import lombok.Builder;
import lombok.Data;

import java.util.Map;

/**
 * @Description:卡点
 **/
@Data
@Builder
public class ClockPointDTO {
    /**
     * 班次时间 yyyy-MM-dd HH:mm
     */
    private String classTime;
    /**
     * 卡点类型 START/END
     */
    private ClockPointEnum pointType;
    /**
     * 打卡时间类型 EMPTY/BEFORE/AFTER
     */
    private ClockPointEnum timeType;
    /**
     * 班段类型 bdlx
     */
    private String classSegmentType;
    /**
     * 是否来自真实打卡记录
     */
    private boolean record;
    /**
     * 打卡时间,signdate yyyy-MM-dd 与 signtime HH:mm:ss
     */
    private Map<String, Object> clockTime;
}
