package dalvenix.zensator.cc.core.utils;

public class StringHelper {

    /**
     * True for null and for "".
     */
    public static Boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Null-safe equality: two nulls are equal.
     */
    public static boolean isEquals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
