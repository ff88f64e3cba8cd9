/*
 * Reports whether a message is the code "401", compared through StringHelper.isEquals; any other
 * message yields false.
 */
package cc.zensator.dalvenix.key.tld.utils;

import dalvenix.zensator.cc.core.utils.StringHelper;

public class CheckLoginTimeOut {

    public static boolean checkTimeOut(String msg) {
        if (StringHelper.isEquals(msg, "401")) {
            return true;
        }
        return false;
    }
}
