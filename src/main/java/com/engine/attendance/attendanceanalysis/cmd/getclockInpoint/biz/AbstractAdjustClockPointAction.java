package com.engine.attendance.attendanceanalysis.cmd.getclockInpoint.biz;

/**
 * Base of the clock-point adjusting steps.
 */
public abstract class AbstractAdjustClockPointAction implements AdjustClockPointActionInterface {
}
