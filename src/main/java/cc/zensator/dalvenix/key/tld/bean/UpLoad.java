package cc.zensator.dalvenix.key.tld.bean;

/**
 * A file stored by POST /upload; its no is the file id (GET /download/{no}).
 */
public class UpLoad {

    private String no;

    public String getNo() {
        return no;
    }
}
