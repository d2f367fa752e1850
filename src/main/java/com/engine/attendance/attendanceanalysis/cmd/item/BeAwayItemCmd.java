/*
 * Keeps only the EVECTION-type items whose applicable period covers the given work period, with no
 * duration check. execute reads workfor and attendanceItems from params and returns a new map
 * holding the filtered list under attendanceItems.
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
 * @Description:因公外出时间项目获取
 **/
public class BeAwayItemCmd extends AbstractCommonCommand<Map<String, Object>> {
    private static final Logger log = LoggerFactory.getLogger(BeAwayItemCmd.class);

    @Override
    public BizLogContext getLogContext() {
        return null;
    }

    public BeAwayItemCmd(Map<String, Object> params) {
        this.params = params;
    }

    @Override
    public Map<String, Object> execute(CommandContext commandContext) {

        String workfor = Util.null2String(params.get("workfor"));
        List<Map<String, Object>> attendanceItems = (List<Map<String, Object>>) params.get("attendanceItems");
        Map<String, Object> resultMap = new HashMap<>();
        attendanceItems = attendanceItems.stream().filter(e -> {
            String xmlx = Util.null2String(e.get("xmlx"));
            String zysd = Util.null2String(e.get("zysd"));
            // zysd is tested by substring: it matches when it contains workfor or the all-time
            // key, and an empty workfor is contained in every string, so it passes every item of
            // this type.
            if (AttendanceItemTypeEnum.EVECTION.getKey().equals(xmlx) && (zysd.contains(workfor) || zysd.contains(WorkForTimeEnum.ALL_TIME.getKey()))) {
                return true;
            }
            return false;
        }).collect(Collectors.toList());
        log.debug("absenteeismCmd attendanceItems : [{}]", attendanceItems);
        resultMap.put("attendanceItems", attendanceItems);
        return resultMap;
    }
}
