/*
 * Defines parent and child item-type constants for an expandable entry that can nest another
 * entry.
 */
package cc.zensator.dalvenix.key.tld.bean;

public class StationData {
    /**
     * 父节点
     */
    public static final int PARENT_ITEM = 0;
    /**
     * 子节点
     */
    public static final int CHILD_ITEM = 1;

    private StationData childBean;

    private int type;
    private boolean isExpand;//是否打开
}
