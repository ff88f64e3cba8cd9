package cc.zensator.dalvenix.key.tld.bean;

/**
 * A pay type row: its name ("微信", "支付宝", "余额支付") and its icon.
 */
public class PayItem {

    private String name;
    private int res;

    public PayItem(String name, int res) {
        this.name = name;
        this.res = res;
    }

    public String getName() {
        return name;
    }

    /** Icon resource id. */
    public int getRes() {
        return res;
    }
}
