/*
 * Carries the vehicle number, return location number and disregard flag for order creation; it has
 * no accessors, so the values leave only through Gson reflection in BaseRequestBody.toString.
 */
package cc.zensator.dalvenix.key.tld.bean.request;

/**
 * 创建订单需要传递的数据也是请求的数据
 */

public class CreateOrderRequestBody extends BaseRequestBody  {
//    车ID
    private String vehicleNo;
//    订单还车ID

    private String returnLocationNo;

    private boolean disregard;


    public CreateOrderRequestBody(String vehicleNo, String returnLocationNo, boolean disregard) {
        this.vehicleNo = vehicleNo;
        this.returnLocationNo = returnLocationNo;
        this.disregard = disregard;
    }


}
