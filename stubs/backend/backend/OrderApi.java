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
        server.on("settle", OrderApi::settle);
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
        order.put("orderNo", String.format("%tY%<tm%<td%<tH%<tM%<tS%06d", now, order.getLongValue("id")));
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
        config.put("coupons", new JSONArray());
        return config;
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
            JSONObject spec = data.find("itemSpecs", "id", cartItem.get("itemSpecId"));
            if (goods == null || goods.getIntValue("isSale") != 1) {
                return Reply.fail("商品已下架");
            }
            cartItems.add(cartItem);
            lines.add(line(data, goods, spec, cartItem.getIntValue("qty"),
                    spec == null ? goods.getDoubleValue("price") : spec.getDoubleValue("price")));
        }
        JSONObject order = makeOrder(data, userId, Long.parseLong(request.param("storeId")), lines);
        data.table("cartItems").removeAll(cartItems);
        return Reply.ok(config(data, order));
    }

    static double money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
}
