package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * An order's life after it is made: the lists by status, details, receipt, deletion, review,
 * shipping log, refunds of one line and after-sales applications (tables refunds, afterSales).
 */
final class OrderLifecycleApi {

    private OrderLifecycleApi() {
    }

    static void register(MallServer server) {
        server.on("getOrdersNEW", OrderLifecycleApi::getOrdersNEW)
                .on("GetOrder", OrderLifecycleApi::getOrder)
                .on("confirmGet", OrderLifecycleApi::confirmGet)
                .on("deletedOrder", OrderLifecycleApi::deletedOrder)
                .on("commentOrder", OrderLifecycleApi::commentOrder)
                .on("getOrderLogistics", OrderLifecycleApi::getOrderLogistics)
                .on("getRefundItem", OrderLifecycleApi::getRefundItem)
                .on("refund", OrderLifecycleApi::refund)
                .on("getRefundInfo", OrderLifecycleApi::getRefundInfo)
                .on("cancelRefund", OrderLifecycleApi::cancelRefund)
                .on("getAfterSalesOrder", OrderLifecycleApi::getAfterSalesOrder)
                .on("checkCanSubmit", OrderLifecycleApi::checkCanSubmit)
                .on("applyForAfterSalesService", OrderLifecycleApi::applyForAfterSalesService);
    }

    /** getOrdersNEW/{userId}/{status}: the user's orders of one tab, newest first, paged. */
    static String getOrdersNEW(Request request, MallData data) {
        String userId = request.arg(0);
        String tab = String.valueOf(request.arg(1));
        List<JSONObject> orders = data.where("orders", o -> userId != null && userId.equals(o.getString("userId"))
                && o.getIntValue("isDeleted") == 0 && inTab(tab, o.getIntValue("status")));
        orders.sort((a, b) -> Long.compare(b.getLongValue("creationTime"), a.getLongValue("creationTime")));
        JSONArray page = new JSONArray();
        for (Object order : MallData.page(orders, request.intParam("pageNum", 1), request.intParam("pageSize", 10))) {
            page.add(OrderApi.view(data, (JSONObject) order));
        }
        return Reply.ok(page);
    }

    private static boolean inTab(String tab, int status) {
        switch (tab) {
            case "PENDING_PAYMENT":
                return status == 1;
            case "TO_BE_RECEIVED":
                return status == 2 || status == 3 || status == 4;
            case "COMPLETED":
                return status == 5 || status == 6 || status == 7;
            case "CANCELLED":
                return status == -1;
            default:
                return true;
        }
    }

    static String getOrder(Request request, MallData data) {
        JSONObject order = order(data, request.param("orderId"));
        return order == null ? Reply.fail("订单不存在") : Reply.ok(OrderApi.view(data, order));
    }

    /** A shipped (or ready for pickup) order becomes received. */
    static String confirmGet(Request request, MallData data) {
        JSONObject order = order(data, request.param("orderId"));
        if (order == null || order.getIntValue("status") != 4 && order.getIntValue("status") != 3) {
            return Reply.fail("该订单不能确认收货");
        }
        OrderApi.setStatus(order, 5);
        return Reply.ok("已收货");
    }

    /** deletedOrder/{orderId}: only a cancelled order leaves the lists. */
    static String deletedOrder(Request request, MallData data) {
        JSONObject order = order(data, request.arg(0));
        if (order == null || order.getIntValue("status") != -1) {
            return Reply.fail("只能删除已取消的订单");
        }
        order.put("isDeleted", 1);
        return Reply.ok("已删除");
    }

    /** The review of a received order goes to the goods' comments; the order is then appraised. */
    static String commentOrder(Request request, MallData data) {
        JSONObject order = order(data, request.param("orderId"));
        if (order == null || order.getIntValue("status") != 5 || !order.getString("userId").equals(request.param("userId"))) {
            return Reply.fail("该订单不能评价");
        }
        JSONObject comment = new JSONObject(true);
        comment.put("itemId", request.intParam("itemId", 0));
        comment.put("itemSpecId", request.intParam("itemSpecId", 0));
        comment.put("userId", request.intParam("userId", 0));
        comment.put("orderId", order.getLongValue("id"));
        comment.put("star", request.intParam("star", 5));
        comment.put("tags", request.param("tags"));
        comment.put("comment", request.param("comment"));
        comment.put("commentImages", request.param("commentImages"));
        comment.put("hasReply", 0);
        comment.put("replyComment", "");
        comment.put("creationTime", System.currentTimeMillis());
        data.insert("comments", comment);
        OrderApi.setStatus(order, 6);
        return Reply.ok("评价成功");
    }

    /** The shipping log the carrier reported for the order (JSON text), empty before shipping. */
    static String getOrderLogistics(Request request, MallData data) {
        JSONObject order = order(data, request.param("orderId"));
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        JSONObject logistics = new JSONObject(true);
        logistics.put("id", order.getLongValue("id"));
        logistics.put("shippingNo", order.getString("shippingNo"));
        logistics.put("shippingLog", order.getString("shippingLog"));
        logistics.put("lastShippingLogTime", order.getLongValue("lastShippingLogTime"));
        return Reply.ok(logistics);
    }

    /** One order line as the refund form shows it; the total adds the line's freight. */
    static String getRefundItem(Request request, MallData data) {
        String lineId = request.param("orderDetailId");
        JSONObject order = orderOfLine(data, lineId);
        if (order == null) {
            return Reply.fail("订单商品不存在");
        }
        JSONObject line = line(order, "id", lineId);
        JSONObject item = new JSONObject(true);
        item.put("id", line.getLongValue("id"));
        item.put("orderId", order.getLongValue("id"));
        item.put("orderNo", order.getLongValue("orderNo"));
        item.put("name", line.getString("name"));
        item.put("price", line.getDoubleValue("price"));
        item.put("freight", line.getDoubleValue("freight"));
        item.put("totalPrice", OrderApi.money(line.getBigDecimal("totalPrice").add(line.getBigDecimal("freight"))));
        item.put("creationTime", order.getLongValue("creationTime"));
        return Reply.ok(item);
    }

    /** A refund request for one line of a paid, not yet received order; one open request a line. */
    static String refund(Request request, MallData data) {
        String lineId = request.param("orderDetailId");
        JSONObject order = orderOfLine(data, lineId);
        int status = order == null ? 0 : order.getIntValue("status");
        if (order == null || !order.getString("userId").equals(request.param("userId")) || status < 2 || status > 4) {
            return Reply.fail("该商品不能退款");
        }
        JSONObject line = line(order, "id", lineId);
        if (line.getIntValue("isRefund") == 1) {
            return Reply.fail("该商品已申请退款");
        }
        JSONObject refund = new JSONObject(true);
        for (String field : new String[]{"refundType", "reason", "phoneNumber", "remark", "itemStatus", "vouchers"}) {
            refund.put(field, request.param(field));
        }
        refund.put("userId", order.getLongValue("userId"));
        refund.put("orderId", order.getLongValue("id"));
        refund.put("orderDetailId", line.getLongValue("id"));
        refund.put("price", Double.parseDouble(request.param("amount")));
        refund.put("status", 1);
        refund.put("creationTime", System.currentTimeMillis());
        data.insert("refunds", refund);
        line.put("isRefund", 1);
        JSONObject reply = new JSONObject();
        reply.put("msg", "退款申请已提交，等待商家审核");
        return Reply.ok(reply);
    }

    /** The line's latest refund request; status 0 when it has none. */
    static String getRefundInfo(Request request, MallData data) {
        String lineId = request.param("orderDetailId");
        List<JSONObject> refunds = data.where("refunds", r -> r.getString("orderDetailId").equals(lineId));
        JSONObject info = new JSONObject(true);
        if (refunds.isEmpty()) {
            info.put("status", 0);
            return Reply.ok(info);
        }
        JSONObject refund = refunds.get(refunds.size() - 1);
        info.put("id", refund.getLongValue("id"));
        info.put("status", refund.getIntValue("status"));
        info.put("creationTime", refund.getLongValue("creationTime"));
        info.put("reason", refund.getString("reason"));
        info.put("typeView", "RefundMoney".equals(refund.getString("refundType")) ? "仅退款" : "退货退款");
        info.put("price", refund.getDoubleValue("price"));
        return Reply.ok(info);
    }

    /** The user withdraws a refund request still under review; the line can be refunded again. */
    static String cancelRefund(Request request, MallData data) {
        JSONObject refund = data.find("refunds", "id", request.param("refundId"));
        if (refund == null || refund.getIntValue("status") != 1 || !refund.getString("userId").equals(request.param("userId"))) {
            return Reply.fail("该退款申请不能撤销");
        }
        refund.put("status", -1);
        refund.put("creationTime", System.currentTimeMillis());
        JSONObject order = data.find("orders", "id", refund.getString("orderId"));
        JSONObject line = line(order, "id", refund.getString("orderDetailId"));
        if (line != null) {
            line.put("isRefund", 0);
        }
        return Reply.ok("已撤销");
    }

    /** Received orders of the user, newest first, one block per order with its store and lines. */
    static String getAfterSalesOrder(Request request, MallData data) {
        String userId = request.param("userId");
        List<JSONObject> orders = data.where("orders", o -> o.getString("userId").equals(userId)
                && o.getIntValue("isDeleted") == 0 && o.getIntValue("status") >= 4);
        orders.sort((a, b) -> Long.compare(b.getLongValue("creationTime"), a.getLongValue("creationTime")));
        JSONArray blocks = new JSONArray();
        for (Object row : MallData.page(orders, request.intParam("pageNum", 1), request.intParam("pageSize", 10))) {
            JSONObject order = OrderApi.view(data, (JSONObject) row);
            JSONObject first = order.getJSONArray("detailVos").getJSONObject(0);
            JSONObject block = new JSONObject(true);
            block.put("storeId", first.getIntValue("storeId"));
            block.put("storeName", first.getString("storeName"));
            block.put("storePicture", first.getString("storePicture"));
            block.put("afterSalesOrderDetailVoList", order.getJSONArray("detailVos"));
            blocks.add(block);
        }
        return Reply.ok(blocks);
    }

    /** False while an application for the line is under review. */
    static String checkCanSubmit(Request request, MallData data) {
        return Reply.ok(!underReview(data, request.param("orderDetailId")));
    }

    static String applyForAfterSalesService(Request request, MallData data) {
        String lineId = request.param("orderDetailId");
        JSONObject order = orderOfLine(data, lineId);
        if (order == null || !order.getString("userId").equals(request.param("userId")) || order.getIntValue("status") < 4) {
            return Reply.fail("该商品不能申请售后");
        }
        JSONObject line = line(order, "id", lineId);
        double amount = Double.parseDouble(request.param("amount"));
        if (amount <= 0 || amount > line.getDoubleValue("price")) {
            return Reply.fail("金额不合法");
        }
        if (underReview(data, lineId)) {
            return Reply.ok(false);
        }
        JSONObject application = new JSONObject(true);
        for (String field : new String[]{"afterSalesServiceTypeEnum", "reason", "vouchers", "waybillNumber", "itemStatusEnum"}) {
            application.put(field, request.param(field));
        }
        application.put("amount", amount);
        application.put("userId", order.getLongValue("userId"));
        application.put("orderId", order.getLongValue("id"));
        application.put("orderDetailId", line.getLongValue("id"));
        application.put("status", 1);
        application.put("creationTime", System.currentTimeMillis());
        data.insert("afterSales", application);
        return Reply.ok(true);
    }

    private static boolean underReview(MallData data, String lineId) {
        return !data.where("afterSales", a -> a.getString("orderDetailId").equals(lineId) && a.getIntValue("status") == 1).isEmpty();
    }

    private static JSONObject order(MallData data, String id) {
        JSONObject order = data.find("orders", "id", id);
        return order == null || order.getIntValue("isDeleted") == 1 ? null : order;
    }

    private static JSONObject orderOfLine(MallData data, String lineId) {
        for (JSONObject order : data.where("orders", o -> o.getIntValue("isDeleted") == 0)) {
            if (line(order, "id", lineId) != null) {
                return order;
            }
        }
        return null;
    }

    private static JSONObject line(JSONObject order, String field, String value) {
        JSONArray lines = order == null ? null : order.getJSONArray("detailVos");
        for (int i = 0; lines != null && i < lines.size(); i++) {
            if (lines.getJSONObject(i).getString(field).equals(value)) {
                return lines.getJSONObject(i);
            }
        }
        return null;
    }
}
