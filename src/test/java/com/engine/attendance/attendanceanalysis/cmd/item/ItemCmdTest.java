/*
 * Drives each item command through run, which puts workfor "1", a time, a key and the item list
 * into params. It executes the command and returns the keys of the items left under
 * attendanceItems, in list order. The ITEMS fixture mixes all six xmlx types with in-scope and
 * out-of-scope zysd values and time bounds. Each test therefore checks one command's filter by
 * type, by scope and, where the command uses it, by time.
 */
package com.engine.attendance.attendanceanalysis.cmd.item;

import com.engine.common.biz.AbstractCommonCommand;
import com.engine.core.interceptor.CommandContext;
import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.assertEquals;

class ItemCmdTest {

    // Mixed types and scopes; workfor "1". Items with zysd "0" are in scope through the all-time key.
    private static final List<Map<String, Object>> ITEMS = Arrays.asList(
            item("L1", "1", "1", "0", "30"), item("L-scope", "1", "3", "0", "30"), item("L-range", "1", "1", "30", "60"),
            item("E1", "2", "0", "10", "30"),
            item("A1", "3", "1", "10", "30"), item("A-nobounds", "3", "1", "", ""), item("A-scope", "3", "3", "", ""),
            item("H1", "4", "1,3", null, null), item("H-scope", "4", "3", null, null),
            item("T1", "5", "0", null, null),
            item("k1", "6", "1", null, null), item("k2", "6", "1", null, null));

    @Test
    void beLate() {
        // Time 20 keeps L1, whose range is 0 to 30. L-range (30 to 60) misses, and L-scope has
        // zysd "3" rather than workfor "1".
        assertEquals(Arrays.asList("L1"), run(BeLateItemCmd::new, "20", "k1", ITEMS));
    }

    @Test
    void leaveEarly() {
        assertEquals(Arrays.asList("E1"), run(LeaveEarlyItemCmd::new, "20", "k1", ITEMS));
    }

    @Test
    void absenteeism() {
        // A-nobounds has empty bounds and is still kept, while A-scope drops on scope.
        assertEquals(Arrays.asList("A1", "A-nobounds"), run(AbsenteeismItemCmd::new, "20", "k1", ITEMS));
    }

    @Test
    void vacation() {
        // H1's zysd "1,3" is expected to match workfor "1" as a list member; H-scope lists only
        // "3".
        assertEquals(Arrays.asList("H1"), run(VacationItemCmd::new, "20", "k1", ITEMS));
    }

    @Test
    void beAway() {
        assertEquals(Arrays.asList("T1"), run(BeAwayItemCmd::new, "20", "k1", ITEMS));
    }

    @Test
    void forGetClock() {
        // Only k1 matches the key param, even though k2 shares its type and scope.
        assertEquals(Arrays.asList("k1"), run(ForGetClockItemCmd::new, "20", "k1", ITEMS));
    }

    @Test
    void timeRangeRules() {
        // exclusive at zxhsl, inclusive at zdhsl
        assertEquals(Arrays.asList("L1"), run(BeLateItemCmd::new, "30", "", ITEMS));
        // an empty time counts as 0
        List<Map<String, Object>> zero = Arrays.asList(item("zero", "2", "1", "-1", "0"), item("E1", "2", "1", "0", "30"));
        // At time 0, zero's range -1 to 0 holds it at the inclusive top, while E1 starts at 0,
        // which is exclusive, and drops.
        assertEquals(Arrays.asList("zero"), run(LeaveEarlyItemCmd::new, "", "", zero));
        // only absenteeism takes an item with no bounds
        List<Map<String, Object>> noBounds = Collections.singletonList(item("late", "1", "1", "", ""));
        assertEquals(Collections.emptyList(), run(BeLateItemCmd::new, "20", "", noBounds));
    }

    @Test
    void forGetClockWantsTheExactKey() {
        assertEquals(Collections.emptyList(), run(ForGetClockItemCmd::new, "", "k", ITEMS));
        List<Map<String, Object>> keyless = Arrays.asList(item(null, "6", "1", null, null), item("k1", "6", "1", null, null));
        // An empty key param is expected to pick the item whose key is null rather than k1, so the
        // result holds a single null.
        assertEquals(Collections.singletonList(null), run(ForGetClockItemCmd::new, "", "", keyless));
    }

    @SuppressWarnings("unchecked")
    private static List<Object> run(Function<Map<String, Object>, AbstractCommonCommand<Map<String, Object>>> cmd,
                                    String time, String key, List<Map<String, Object>> items) {
        Map<String, Object> params = new HashMap<>();
        params.put("workfor", "1");
        params.put("time", time);
        params.put("key", key);
        params.put("attendanceItems", items);
        // The filtered list is read from the attendanceItems entry of the returned map; if that
        // entry were missing, result would be null and stream would throw.
        List<Map<String, Object>> result = (List<Map<String, Object>>) cmd.apply(params).execute(new CommandContext()).get("attendanceItems");
        return result.stream().map(e -> e.get("key")).collect(Collectors.toList());
    }

    private static Map<String, Object> item(String key, String xmlx, String zysd, String zxhsl, String zdhsl) {
        Map<String, Object> item = new HashMap<>();
        item.put("key", key);
        item.put("xmlx", xmlx);
        item.put("zysd", zysd);
        item.put("zxhsl", zxhsl);
        item.put("zdhsl", zdhsl);
        return item;
    }
}
