/*
 * Selects, from the supplied attendance items, the absence items that apply to the given work
 * period and to a duration. The caller passes workfor, time and the attendanceItems list in
 * params. execute returns a new map whose attendanceItems entry holds the filtered list, and the
 * input list itself is left unchanged.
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
 * @Description:缺勤时间项目获取
 **/
public class AbsenteeismItemCmd extends AbstractCommonCommand<Map<String, Object>> {
    private static final Logger log = LoggerFactory.getLogger(AbsenteeismItemCmd.class);

    @Override
    public BizLogContext getLogContext() {
        return null;
    }

    /**
     * Stores params in the inherited field that execute reads.
     */
    public AbsenteeismItemCmd(Map<String, Object> params) {
        this.params = params;
    }

    @Override
    public Map<String, Object> execute(CommandContext commandContext) {

        String workfor = Util.null2String(params.get("workfor"));
        // An empty time string after Util.null2String counts as 0; otherwise Util.getIntValue
        // converts it.
        int time = Util.null2String(params.get("time")).equals("") ? 0 : Util.getIntValue(Util.null2String(params.get("time")));
        Map<String, Object> resultMap = new HashMap<>();
        List<Map<String, Object>> attendanceItems = (List<Map<String, Object>>) params.get("attendanceItems");
        //获取缺勤时间项目
        attendanceItems = attendanceItems.stream().filter(e -> {
            String xmlx = Util.null2String(e.get("xmlx"));
            String zysd = Util.null2String(e.get("zysd"));
            // Empty bounds count as 0, which lets the second branch treat an item as covering any
            // duration.
            int zxhsl = Util.null2String(e.get("zxhsl")).equals("") ? 0 : Util.getIntValue(Util.null2String(e.get("zxhsl")));
            int zdhsl = Util.null2String(e.get("zdhsl")).equals("") ? 0 : Util.getIntValue(Util.null2String(e.get("zdhsl")));
            //时长在指定范围内的缺勤
            if (AttendanceItemTypeEnum.ABSENTEESIM.getKey().equals(xmlx) && (zysd.contains(workfor) || zysd.contains(WorkForTimeEnum.ALL_TIME.getKey())) && time > zxhsl && time <= zdhsl) {
                return true;
            } else if (AttendanceItemTypeEnum.ABSENTEESIM.getKey().equals(xmlx) && (zysd.contains(workfor) || zysd.contains(WorkForTimeEnum.ALL_TIME.getKey())) && zxhsl == 0 && zdhsl == 0) {
                //整个时间缺勤
                return true;
            }
            return false;
        }).collect(Collectors.toList());
        log.debug("absenteeismCmd attendanceItems : [{}]", attendanceItems);
        resultMap.put("attendanceItems", attendanceItems);
        return resultMap;
    }
}
