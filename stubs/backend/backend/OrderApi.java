package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Orders: the one method that makes an order from lines (cart settle, buy now, group buy) and the
 * order's checkout. An `orders` row has the fields of the app's OrderBean: id, orderNo, userId,
 * storeId, amount (goods), freight, points, couponAmount, redPacketAmount, actualAmount (to pay),
 * status and statusView (OrderStatusEnum), payType and payTypeView (PayTypeEnum), receiver,
 * receiverPhone, receiverAddress, shippingType (1 Get, 2 Post3H) and shippingTypeView, message,
 * shippingNo, isGroup, creationTime, payTime, and its lines in detailVos (OrderBean.DetailVosBean
 * plus totalPrice). Pictures are kept as seed paths; view() gives them as URLs.
 */
public final class OrderApi {

    /** OrderStatusEnum codes, from -2; STATUS[code + 2] is the name the app shows. */
    public static final int CANCELLED = -1, WAIT_PAY = 1, PAID = 2;
    static final String[] STATUS = {"已退款", "已取消", "未提交", "待付款", "已付款", "已成团",
            "已发货/已备货", "已收货/已提货", "已评价", "返佣完成"};
    /** PayTypeEnum names by code. */
    static final String[] PAY_TYPE = {"未支付", "微信公众号支付", "支付宝支付", "苹果支付", "钱包支付", "微信APP支付"};

    private OrderApi() {
    }

    static void register(MallServer server) {
        server.on("settle", OrderApi::settle)
                .on("getOrderRedPackOption", OrderApi::getOrderRedPackOption)
                .on("setOrderShipping", OrderApi::setOrderShipping)
                .on("pay", OrderApi::pay)
                .on("payOrder", OrderApi::payOrder)
                .on("cancelOrder", OrderApi::cancelOrder);
    }

    /** A line of qty of the goods row in its spec row (null: the goods alone) at the unit price. */
    public static JSONObject line(MallData data, JSONObject goods, JSONObject spec, int qty, double price) {
        JSONObject line = new JSONObject(true);
        line.put("itemId", goods.getLongValue("id"));
        line.put("itemSpecId", spec == null ? 0 : spec.getLongValue("id"));
        line.put("name", goods.getString("name"));
        line.put("picture", spec != null && spec.getString("picture") != null ? spec.getString("picture") : goods.getString("picture"));
        line.put("spec", spec == null ? "" : spec.getString("spec"));
        line.put("price", price);
        line.put("qty", qty);
        line.put("totalPrice", money(BigDecimal.valueOf(price).multiply(BigDecimal.valueOf(qty))));
        line.put("points", goods.getIntValue("points") * qty);
        line.put("freight", goods.getDoubleValue("freight"));
        line.put("isRefund", 0);
        JSONObject store = data.find("stores", "id", goods.get("storeId"));
        line.put("storeId", goods.getIntValue("storeId"));
        line.put("storeName", store == null ? "" : store.getString("name"));
        line.put("storePicture", store == null ? "" : store.getString("picture"));
        line.put("customerServicePhone", store == null ? "" : store.getString("customerServicePhone"));
        return line;
    }

    /**
     * Makes the user's order in the store from its lines (see line()), waiting for payment:
     * amount = Σ price × qty, freight = Σ line freight, points = Σ line points, actualAmount =
     * amount + freight. The receiver is the user's default address, if there is one.
     */
    public static JSONObject makeOrder(MallData data, long userId, long storeId, List<JSONObject> lines) {
        long lineId = 0;
        for (Object row : data.table("orders")) {
            for (Object line : ((JSONObject) row).getJSONArray("detailVos")) {
                lineId = Math.max(lineId, ((JSONObject) line).getLongValue("id"));
            }
        }
        BigDecimal amount = BigDecimal.ZERO;
        BigDecimal freight = BigDecimal.ZERO;
        int points = 0;
        for (JSONObject line : lines) {
            line.put("id", ++lineId);
            amount = amount.add(line.getBigDecimal("totalPrice"));
            freight = freight.add(line.getBigDecimal("freight"));
            points += line.getIntValue("points");
        }
        long now = System.currentTimeMillis();
        JSONObject order = new JSONObject(true);
        order.put("userId", userId);
        order.put("storeId", storeId);
        order.put("amount", money(amount));
        order.put("freight", money(freight));
        order.put("points", points);
        order.put("couponAmount", 0.0);
        order.put("redPacketAmount", 0.0);
        order.put("actualAmount", money(amount.add(freight)));
        setStatus(order, WAIT_PAY);
        setPayType(order, 0);
        order.put("receiver", "");
        order.put("receiverPhone", "");
        order.put("receiverAddress", "");
        for (JSONObject address : data.where("addresses", a -> a.getLongValue("userId") == userId)) {
            if (address.getIntValue("isDefault") == 1) {
                setReceiver(order, address.getString("receiver"), address.getString("receiverPhone"), address.getString("receiverAddress"));
            }
        }
        order.put("shippingType", 2);
        order.put("shippingTypeView", "快递");
        order.put("message", "");
        order.put("shippingNo", "");
        order.put("isGroup", 0);
        order.put("isDeleted", 0);
        order.put("creationTime", now);
        order.put("lastModificationTime", now);
        order.put("payTime", 0);
        order.put("detailVos", new JSONArray(new ArrayList<>(lines)));
        data.insert("orders", order);
        order.put("orderNo", String.format("%tY%<tm%<td%06d", now, order.getLongValue("id")));
        return order;
    }

    public static void setStatus(JSONObject order, int status) {
        order.put("status", status);
        order.put("statusView", STATUS[status + 2]);
        order.put("lastModificationTime", System.currentTimeMillis());
    }

    public static void setPayType(JSONObject order, int payType) {
        order.put("payType", payType);
        order.put("payTypeView", PAY_TYPE[payType]);
    }

    static void setReceiver(JSONObject order, String receiver, String phone, String address) {
        order.put("receiver", receiver);
        order.put("receiverPhone", phone);
        order.put("receiverAddress", address);
    }

    /** The order as the app reads it (OrderBean): a copy with its pictures as URLs. */
    public static JSONObject view(MallData data, JSONObject order) {
        JSONObject copy = StartApi.copy(order);
        JSONArray lines = new JSONArray();
        for (Object row : order.getJSONArray("detailVos")) {
            JSONObject line = StartApi.copy((JSONObject) row);
            line.put("picture", data.url(line.getString("picture")));
            line.put("storePicture", data.url(line.getString("storePicture")));
            line.put("storeIcon", line.getString("storePicture"));
            lines.add(line);
        }
        copy.put("detailVos", lines);
        return copy;
    }

    /** The order for its confirmation screen (OrderConfigBean): its lines as orderDetails, and the coupons it can use. */
    public static JSONObject config(MallData data, JSONObject order) {
        JSONObject config = view(data, order);
        config.put("orderDetails", config.get("detailVos"));
        JSONArray coupons = new JSONArray();
        for (JSONObject coupon : coupons(data, order)) {
            JSONObject bean = new JSONObject(true);
            bean.put("id", coupon.get("id"));
            bean.put("amount", coupon.get("amount"));
            bean.put("condition", coupon.get("condition"));
            coupons.add(bean);
        }
        config.put("coupons", coupons);
        return config;
    }

    /** The user's unused coupons of the order's store whose condition the goods amount meets. */
    static List<JSONObject> coupons(MallData data, JSONObject order) {
        return data.where("userCoupons", c -> c.getLongValue("userId") == order.getLongValue("userId")
                && c.getLongValue("storeId") == order.getLongValue("storeId") && c.getIntValue("isUsed") == 0
                && c.getDoubleValue("condition") <= order.getDoubleValue("amount"));
    }

    /**
     * The red packet an order of the amount may use: over 20 yuan, at most half the amount, in
     * tens, from the user's red-packet balance.
     */
    static JSONObject redPack(JSONObject user, double amount) {
        BigDecimal balance = decimal(user, "userRedPacket");
        BigDecimal half = BigDecimal.valueOf(amount).divide(BigDecimal.valueOf(2), 2, RoundingMode.DOWN);
        BigDecimal usable = amount > 20 ? balance.min(half).divideToIntegralValue(BigDecimal.TEN).multiply(BigDecimal.TEN) : BigDecimal.ZERO;
        JSONObject option = new JSONObject(true);
        option.put("enable", usable.signum() > 0);
        option.put("redEnvelopeBalance", balance);
        option.put("redEnvelopeEnable", usable);
        option.put("message", usable.signum() > 0 ? "红包可抵扣" + usable.intValue() + "元（余额" + balance + "元）"
                : "红包余额" + balance + "元，本单不可用");
        return option;
    }

    static String getOrderRedPackOption(Request request, MallData data) {
        JSONObject user = data.find("users", "id", request.arg(0));
        if (user == null) {
            return Reply.fail("请先登录");
        }
        return Reply.ok(redPack(user, Double.parseDouble(String.valueOf(request.param("amount")))));
    }

    /** The receiver of an order not yet sent, which stays delivered by post (快递). */
    static String setOrderShipping(Request request, MallData data) {
        JSONObject order = data.find("orders", "id", request.param("orderId"));
        if (order == null || order.getIntValue("status") != WAIT_PAY && order.getIntValue("status") != PAID) {
            return Reply.fail("订单已发货，不能修改收货地址");
        }
        if (request.param("receiver") == null || request.param("receiverPhone") == null || request.param("receiverAddress") == null) {
            return Reply.fail("请填写收货人、电话和地址");
        }
        setReceiver(order, request.param("receiver"), request.param("receiverPhone"), request.param("receiverAddress"));
        return Reply.ok(config(data, order));
    }

    /**
     * Pays an order with the coupon and red packet chosen (JSON body): payType 5 answers the
     * WeChat app's pay parameters, 2 the Alipay order string (the order stays unpaid until the
     * payment app reports back); 4 pays from the user's wallet at once.
     */
    static String pay(Request request, MallData data) throws Exception {
        JSONObject order = data.find("orders", "id", request.json.getString("orderId"));
        String error = checkPayable(order);
        if (error != null) {
            return Reply.fail(error);
        }
        JSONObject user = data.find("users", "id", order.get("userId"));
        JSONObject coupon = null;
        String couponId = request.json.getString("couponId");
        if (couponId != null && !couponId.isEmpty()) {
            coupon = data.find("userCoupons", "id", couponId);
            if (coupon == null || !coupons(data, order).contains(coupon)) {
                return Reply.fail("优惠券不可用");
            }
        }
        BigDecimal redPacket = decimal(request.json, "redPacketAmount");
        if (redPacket.compareTo(redPack(user, order.getBigDecimal("amount").add(order.getBigDecimal("freight")).doubleValue())
                .getBigDecimal("redEnvelopeEnable")) > 0) {
            return Reply.fail("红包金额不可用");
        }
        BigDecimal couponAmount = coupon == null ? BigDecimal.ZERO : coupon.getBigDecimal("amount");
        order.put("message", request.json.getString("message"));
        order.put("couponId", coupon == null ? null : coupon.get("id"));
        order.put("couponAmount", money(couponAmount));
        order.put("redPacketAmount", money(redPacket));
        order.put("actualAmount", money(order.getBigDecimal("amount").add(order.getBigDecimal("freight"))
                .subtract(couponAmount).subtract(redPacket).max(BigDecimal.ZERO)));
        Object payParams = charge(data, order, request.json.getIntValue("payType"));
        return payParams instanceof String && ((String) payParams).startsWith("!")
                ? Reply.fail(((String) payParams).substring(1)) : Reply.ok(payParams);
    }

    /**
     * Pays an order as it stands (form: id, message, payType, couponId): an order of points alone
     * takes the points from the user; otherwise as pay(). obj.payParams is "success", the WeChat
     * parameters or the Alipay string.
     */
    static String payOrder(Request request, MallData data) throws Exception {
        JSONObject order = data.find("orders", "id", request.param("id"));
        String error = checkPayable(order);
        if (error != null) {
            return Reply.fail(error);
        }
        if (request.param("message") != null) {
            order.put("message", request.param("message"));
        }
        Object payParams;
        if (order.getDoubleValue("actualAmount") == 0 && order.getIntValue("points") > 0) {
            JSONObject user = data.find("users", "id", order.get("userId"));
            if (user.getIntValue("points") < order.getIntValue("points")) {
                return Reply.fail("积分不足");
            }
            user.put("points", user.getIntValue("points") - order.getIntValue("points"));
            paid(data, order, order.getIntValue("payType"));
            payParams = "success";
        } else {
            payParams = charge(data, order, request.intParam("payType", 0));
        }
        if (payParams instanceof String && ((String) payParams).startsWith("!")) {
            return Reply.fail(((String) payParams).substring(1));
        }
        JSONObject reply = new JSONObject(true);
        reply.put("payParams", payParams);
        return Reply.ok(reply);
    }

    private static String checkPayable(JSONObject order) {
        if (order == null) {
            return "订单不存在";
        }
        if (order.getIntValue("status") != WAIT_PAY) {
            return "订单" + order.getString("statusView") + "，不能支付";
        }
        return order.getString("receiver") == null || order.getString("receiver").isEmpty() ? "请选择收货地址" : null;
    }

    /** Charges the order's actualAmount by the pay type; the pay parameters, or "!" and the refusal. */
    private static Object charge(MallData data, JSONObject order, int payType) throws Exception {
        JSONObject user = data.find("users", "id", order.get("userId"));
        switch (payType) {
            case 5:
                return Payments.wechat(data, order);
            case 2:
                return Payments.alipay(data, order);
            case 4:
                BigDecimal wallet = decimal(user, "userWallet");
                if (wallet.compareTo(order.getBigDecimal("actualAmount")) < 0) {
                    return "!余额不足";
                }
                user.put("userWallet", money(wallet.subtract(order.getBigDecimal("actualAmount"))));
                paid(data, order, payType);
                return "success";
            default:
                return "!不支持的支付方式";
        }
    }

    /** Marks the order paid by the pay type, spending its coupon and red packet. */
    static void paid(MallData data, JSONObject order, int payType) {
        setStatus(order, PAID);
        setPayType(order, payType);
        order.put("payTime", System.currentTimeMillis());
        JSONObject coupon = data.find("userCoupons", "id", order.get("couponId"));
        if (coupon != null) {
            coupon.put("isUsed", 1);
        }
        JSONObject user = data.find("users", "id", order.get("userId"));
        user.put("userRedPacket", money(decimal(user, "userRedPacket").subtract(order.getBigDecimal("redPacketAmount"))));
    }

    static String cancelOrder(Request request, MallData data) {
        JSONObject order = data.find("orders", "id", request.param("id"));
        if (order == null || order.getIntValue("status") != WAIT_PAY) {
            return Reply.fail("只有待付款的订单可以取消");
        }
        setStatus(order, CANCELLED);
        return Reply.ok("订单已取消");
    }

    /** Orders the user's cart lines of the ids (comma list) and takes them out of the cart. */
    static String settle(Request request, MallData data) {
        long userId = Long.parseLong(request.param("userId"));
        String ids = request.param("shoppingCartIds");
        if (ids == null) {
            return Reply.fail("请选择商品");
        }
        List<JSONObject> cartItems = new ArrayList<>();
        List<JSONObject> lines = new ArrayList<>();
        for (String id : ids.split(",")) {
            JSONObject cartItem = data.find("cartItems", "id", id.trim());
            if (cartItem == null || cartItem.getLongValue("userId") != userId) {
                return Reply.fail("购物车中没有该商品");
            }
            JSONObject goods = data.find("goods", "id", cartItem.get("itemId"));
            if (goods == null || goods.getIntValue("isSale") != 1) {
                return Reply.fail("商品已下架");
            }
            cartItems.add(cartItem);
            lines.add(CartApi.line(data, cartItem));
        }
        JSONObject order = makeOrder(data, userId, Long.parseLong(request.param("storeId")), lines);
        data.table("cartItems").removeAll(cartItems);
        return Reply.ok(config(data, order));
    }

    static BigDecimal decimal(JSONObject row, String key) {
        return row.getBigDecimal(key) == null ? BigDecimal.ZERO : row.getBigDecimal(key);
    }

    static double money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
}
