/*
 * Maps numeric order, payment and refund status codes to Chinese display labels. The constants are
 * not listed in code order, so ordinal() differs from the code. For example, arrive has code 4 but
 * comes after code 8.
 */
package io.dcloud.H5B3E0512.utils;

public enum  OrderStatus {
    publish(1, "等待接单"),//等待接单
    take(2, "已接单"),//已接单 未出发
    on_the_way(3, "已出发/在路上"),//已出发/在路上
    confirm(5, "已确认"),//已确认
    pact(6, "已签合同"),//已签合同
    get(7, "已拿货"),//已拿货
    assign(8, "指派订单"),//指派订单
    /**
     * Codes 4 and 10 share the label "已完成", so getName cannot tell them apart.
     */
    arrive(4, "已完成"),//已完成
    finish(10, "已完成"),//已完成
    cancel(11, "已取消"),//已取消
    //支付订单状态，返回的是状态码
    pay_success(20, "已全部支付"),//支付成功
    pay_fail(21, "未支付"),//支付失败
    pay_cash(22, "已支付押金"),//支付押金
    //三种退款状态
    refund_of(30, "退款中"),//退款中
    refund_success(31, "已退款"),//退款成功
    refund_fail(32, "退款失败")//退款失败
    ;

    private String name;
    private int index;

    private OrderStatus(int index, String name) {
        this.name = name;
        this.index = index;
    }

    /**
     * Scans the constants in declaration order and returns the first label whose code matches. An
     * unknown code, such as 9, gives null.
     */
    public static String getName(int index) {
        for (OrderStatus c : OrderStatus.values()) {
            if (c.getIndex() == index) {
                return c.name;
            }
        }
        return null;
    }

    public String getName() {
        return name;
    }

    /**
     * Enum constants are single shared instances, so setName and setIndex change the value for
     * every user of that constant across the app.
     */
    public void setName(String name) {
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
