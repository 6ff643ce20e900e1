package io.dcloud.H5B3E0512.order;

import com.example.itemlib.bean.OrderBean;

/*
  订单列表里面的按钮处理
 */

public interface BtClickService {
    //支付
    void payment(OrderBean orderBean);
    //取消订单
    void cancelOrder(String no);
    //删除订单
    void deletedOrder(String no);
    //评价
    void evaluation(OrderBean orderBean);
    //查看物流
    void viewLogistics(String no);
    //确认收货
    void confirmReceipt(String no);
    //修改地址
    void changeAddress(OrderBean orderBean);
}
