package cc.zensator.dalvenix.key.tld.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class ToolsHelper {

    /**
     * Formats a number with at most two decimals, e.g. 12.0 gives "12", 12.5 gives "12.5" and
     * 3.456 gives "3.46".
     */
    public static String getDouble(double value) {
        DecimalFormat format = new DecimalFormat("0.##");
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }
}
