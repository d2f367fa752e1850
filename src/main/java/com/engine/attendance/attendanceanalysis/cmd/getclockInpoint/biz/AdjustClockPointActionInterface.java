/*
 * Declares the step contract for clock-point adjustments: take a ClockPointInfo and return the
 * resulting list of clock points.
 */
package com.engine.attendance.attendanceanalysis.cmd.getclockInpoint.biz;

import com.engine.attendance.attendanceanalysis.dto.clockpoint.ClockPointDTO;
import com.engine.attendance.attendanceanalysis.dto.clockpoint.ClockPointInfo;

import java.util.List;

public interface AdjustClockPointActionInterface {

    List<ClockPointDTO> execute(ClockPointInfo clockPointInfo);
}
