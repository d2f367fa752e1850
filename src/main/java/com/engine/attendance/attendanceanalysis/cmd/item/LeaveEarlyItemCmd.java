/*
 * Selects LEAVE_EARLY-type items that apply to the given work period and whose duration bounds
 * enclose the supplied time. Input comes from params (workfor, time, attendanceItems) set by the
 * constructor. The filtered list is returned under attendanceItems in a new map.
 */
package com.engine.attendance.attendanceanalysis.cmd.item;

import com.engine.attendance.enums.AttendanceItemTypeEnum;
import com.engine.attendance.enums.WorkForTimeEnum;
import com.engine.common.biz.AbstractCommonCommand;
import com.engine.common.entity.BizLogContext;
import com.engine.core.interceptor.CommandContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import weaver.general.Util;

/**
 * @Description:早退时间项目获取
 **/
public class LeaveEarlyItemCmd extends AbstractCommonCommand<Map<String, Object>> {
    private static final Logger log = LoggerFactory.getLogger(LeaveEarlyItemCmd.class);

    public LeaveEarlyItemCmd(Map<String, Object> params) {
        this.params = params;
    }

    @Override
    public BizLogContext getLogContext() {
        return null;
    }

    @Override
    public Map<String, Object> execute(CommandContext commandContext) {

        String workfor = Util.null2String(params.get("workfor"));
        // An empty time string counts as 0, which no range with a lower bound of 0 or more
        // accepts.
        int time = Util.null2String(params.get("time")).equals("") ? 0 : Util.getIntValue(Util.null2String(params.get("time")));
        Map<String, Object> resultMap = new HashMap<>();
        List<Map<String, Object>> attendanceItems = (List<Map<String, Object>>) params.get("attendanceItems");
        //获取早退时间项目
        attendanceItems = attendanceItems.stream().filter(e -> {
            String xmlx = Util.null2String(e.get("xmlx"));
            String zysd = Util.null2String(e.get("zysd"));
            int zxhsl = Util.null2String(e.get("zxhsl")).equals("") ? 0 : Util.getIntValue(Util.null2String(e.get("zxhsl")));
            int zdhsl = Util.null2String(e.get("zdhsl")).equals("") ? 0 : Util.getIntValue(Util.null2String(e.get("zdhsl")));
            // Bounds 10 and 30 accept times 11 through 30, and an item with both bounds 0 never
            // matches. zysd must contain workfor or the all-time key.
            if (AttendanceItemTypeEnum.LEAVE_EARLY.getKey().equals(xmlx) && (zysd.contains(workfor) || zysd.contains(WorkForTimeEnum.ALL_TIME.getKey())) && time > zxhsl && time <= zdhsl) {
                return true;
            }
            return false;
        }).collect(Collectors.toList());
        resultMap.put("attendanceItems", attendanceItems);
        return resultMap;
    }
}
