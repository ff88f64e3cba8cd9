/*
 * Holds shared static strings for reply status values and server base addresses, and BASE_URL
 * selects the host that BaseObserver and ImageHelper read.
 */
package dalvenix.zensator.cc.core.net;

public class HttpConfig {

    //请求成功
    public static String SUCCESS = "success";
    //    请求失败
    public static String FAILURE = "failure";


    public static String SERVER_IP_Ali_133 = "203.0.113.10";

    public static String SERVER_HOST_Ali_133 = "http://" + SERVER_IP_Ali_133 + ":80";

    public static String SERVER_IP_CD_127 = "server.example";

    public static String SERVER_HOST_CD_127 = "https://" + SERVER_IP_CD_127;

    public static String SERVER_IP_CD_local = "203.0.113.20";

    public static String SERVER_HOST_CD_local = "http://" + SERVER_IP_CD_local+":80";




    /**
     * Points at the first host by default, and since the fields are not final, reassigning
     * BASE_URL at runtime changes every image URL built afterwards.
     */
    public static String BASE_URL = SERVER_HOST_Ali_133;

}
