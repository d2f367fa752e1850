/*
 * Finds OTHER-type items that apply to the given work period and whose key equals the requested
 * key. params supply workfor, key and attendanceItems, and execute returns a new map with the
 * matches under attendanceItems.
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
 * @Description:替补打卡
 **/
public class ForGetClockItemCmd extends AbstractCommonCommand<Map<String, Object>> {
    private static final Logger log = LoggerFactory.getLogger(ForGetClockItemCmd.class);

    @Override
    public BizLogContext getLogContext() {
        return null;
    }

    public ForGetClockItemCmd(Map<String, Object> params) {
        this.params = params;
    }

    @Override
    public Map<String, Object> execute(CommandContext commandContext) {

        String workfor = Util.null2String(params.get("workfor"));
        // Compared with each item's own key field by exact string equality; an empty key matches
        // only items whose key is empty after Util.null2String.
        String key = Util.null2String(params.get("key"));
        Map<String, Object> resultMap = new HashMap<>();
        List<Map<String, Object>> attendanceItems = (List<Map<String, Object>>) params.get("attendanceItems");
        attendanceItems = attendanceItems.stream().filter(e -> {
            String xmlx = Util.null2String(e.get("xmlx"));
            String zysd = Util.null2String(e.get("zysd"));
            String id = Util.null2String(e.get("key"));
            // Every item sharing the requested key is returned; the list is not narrowed to one
            // match.
            if (AttendanceItemTypeEnum.OTHER.getKey().equals(xmlx) && (zysd.contains(workfor) || zysd.contains(WorkForTimeEnum.ALL_TIME.getKey())) && key.equals(id)) {
                return true;
            }
            return false;
        }).collect(Collectors.toList());
        log.debug("ForGetClockItemCmd attendanceItems : [{}]", attendanceItems);
        resultMap.put("attendanceItems", attendanceItems);
        return resultMap;
    }
}
