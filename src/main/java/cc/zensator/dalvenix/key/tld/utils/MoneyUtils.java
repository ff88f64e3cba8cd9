/*
 * Formats prices as text through String.format, with two decimals from either a numeric string or
 * a double, or with one decimal from a double.
 */
package cc.zensator.dalvenix.key.tld.utils;

public class MoneyUtils {

    /**
     * 价格格式转换
     */
    public static String parseMoney(String price) {
        // A null price goes to the formatter unchanged, and the formatter prints the word null for
        // a null argument.
        if (price == null) {
            return String.format("%.2f", price);
        }
        // Double.parseDouble throws NumberFormatException when the text is not a number.
        return String.format("%.2f", Double.parseDouble(price));
    }

    /**
     * 价格格式转换
     */
    public static String parseMoney(double price) {
        return String.format("%.2f", price);
    }


    /**
     * 价格格式转换
     */
    public static String parseMoney1(double price) {
        return String.format("%.1f", price);
    }
}
