package weaver.general;

/**
 * Stand-in for the host platform's Util class: only the members the commands call.
 */
public class Util {

    public static String null2String(Object value) {
        return value == null ? "" : value.toString();
    }

    public static int getIntValue(String value) {
        return Integer.parseInt(value.trim());
    }
}
