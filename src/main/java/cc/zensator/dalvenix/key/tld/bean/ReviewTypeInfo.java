/*
 * Bundles a pass/fail review outcome with a message and a button label. The constructors differ
 * only in what they default.
 */
package cc.zensator.dalvenix.key.tld.bean;

public class ReviewTypeInfo {

    private String rightStr;
    private boolean adopt;
    private String msg;

    public String getRightStr() {
        return rightStr;
    }

    public void setRightStr(String rightStr) {
        this.rightStr = rightStr;
    }

    public boolean isAdopt() {
        return adopt;
    }

    public void setAdopt(boolean adopt) {
        this.adopt = adopt;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ReviewTypeInfo(boolean adopt, String msg, String rightStr) {
        this.adopt = adopt;
        this.msg = msg;
        this.rightStr = rightStr;
    }

    /**
     * Uses the same fixed label as the no-argument constructor, so only the three-argument form
     * sets a custom rightStr.
     */
    public ReviewTypeInfo(boolean adopt, String msg) {
        this.adopt = adopt;
        this.msg = msg;
        this.rightStr = "确认";
    }

    /**
     * Defaults to a passing result with the fixed label. msg stays null until it is set.
     */
    public ReviewTypeInfo() {
        this.rightStr = "确认";
        this.adopt = true;
    }
}
