/*
 * Order lifecycle states, each pairing a numeric code with a Chinese display label; getByCode
 * turns a stored code back into the constant.
 */
package io.dcloud.H5B3E0512.order.model;

/**订单状态*/
public enum OrderStatusEnum {
    Refund(-2,"已退款"),
    Cancel(-1,"已取消"),
    Init(0,"未提交"),
    WaitPay(1,"待付款"),
    Paid(2,"已付款"),
    Group(3,"已成团"),
    Sent(4,"已发货/已备货"),
    Successed(5,"已收货/已提货"),
    Appraised(6,"已评价"),
    ReturnComision(7,"返佣完成");
    private Integer code;
    private String name;
    OrderStatusEnum(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public Integer getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose code matches;
     * returns null both for a null argument and for a code no constant carries, such as 8.
     */
    public static OrderStatusEnum getByCode(Integer code){
        if (code==null)
            return null;
        for (OrderStatusEnum ose:values()){
            if (ose.getCode()==code)
                return ose;
        }
        return null;
    }
}
