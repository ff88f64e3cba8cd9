/*
 * Describes a vehicle inspection: attached picture ids, three yes/no checks and a sanitary state
 * string. It can be built whole or empty and then filled through setters.
 */
package cc.zensator.dalvenix.key.tld.bean.request;

import java.util.List;

/**
 * 车辆检查 Body
 */
public class CheckingRequestBody extends BaseRequestBody {
    //附件ID
    private List<String> picList;
    //是否有划痕（scratch，布尔）
    private boolean scratch;
    //卫生状态（sanitaryState,枚举）
    private String  sanitaryState;
    //轮胎是否正常（wheelOk，布尔）
    private boolean wheelOk;
    //运行是否正常（goingWell，布尔）
    private boolean goingWell;

    /**
     * Argument order is scratch, sanitaryState, wheelOk, goingWell, picList; the assignments run
     * in a different order, which has no effect since each writes a separate field.
     */
    public CheckingRequestBody(boolean scratch, String sanitaryState, boolean wheelOk, boolean goingWell,List<String> picList) {
        this.scratch = scratch;
        this.sanitaryState = sanitaryState;
        this.goingWell = goingWell;
        this.wheelOk = wheelOk;
        this.picList = picList;
    }

    /**
     * Leaves the three booleans false and picList and sanitaryState null; Gson still writes the
     * booleans as false but omits the null fields.
     */
    public CheckingRequestBody(){

    }

    public boolean isScratch() {
        return scratch;
    }

    public void setScratch(boolean scratch) {
        this.scratch = scratch;
    }

    public String getSanitaryState() {
        return sanitaryState;
    }

    public void setSanitaryState(String sanitaryState) {
        this.sanitaryState = sanitaryState;
    }

    public boolean isGoingWell() {
        return goingWell;
    }

    public void setGoingWell(boolean goingWell) {
        this.goingWell = goingWell;
    }

    public boolean isWheelOk() {
        return wheelOk;
    }

    public void setWheelOk(boolean wheelOk) {
        this.wheelOk = wheelOk;
    }

    public List<String> getPicList() {
        return picList;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }
}
