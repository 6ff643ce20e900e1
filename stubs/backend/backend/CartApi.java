package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The cart: the user's cartItems {id, userId, itemId, itemSpecId, storeId, qty, creationTime}
 * (added by goods' addShoppingCartItem) by store, with their goods, spec and price; quantities
 * and removal. Settling them into an order is OrderApi's.
 */
final class CartApi {

    private CartApi() {
    }

    static void register(MallServer server) {
        server.on("getShoppingCartVo", CartApi::getShoppingCartVo)
                .on("getShoppingCart", CartApi::getShoppingCart)
                .on("editShoppingCartItem", CartApi::editShoppingCartItem)
                .on("removeShoppingCartItems", CartApi::removeShoppingCartItems);
    }

    /** The user's cart lines by store, in the order they were added: ShoppingCartVo with children. */
    static String getShoppingCartVo(Request request, MallData data) {
        JSONArray stores = new JSONArray();
        for (Map.Entry<Object, List<JSONObject>> group : byStore(data, request.arg(0)).entrySet()) {
            JSONObject store = data.find("stores", "id", group.getKey());
            JSONObject vo = new JSONObject(true);
            vo.put("storeId", group.getKey());
            vo.put("storeName", store == null ? "" : store.getString("name"));
            vo.put("storePicture", store == null ? "" : data.url(store.getString("picture")));
            JSONArray children = new JSONArray();
            for (JSONObject cartItem : group.getValue()) {
                JSONObject line = line(data, cartItem);
                JSONObject child = new JSONObject(true);
                child.put("id", cartItem.get("id"));
                child.put("storeId", group.getKey());
                child.put("goodsId", line.get("itemId"));
                child.put("goodsName", line.get("name"));
                child.put("picture", data.url(line.getString("picture")));
                child.put("spec", line.get("spec"));
                child.put("price", line.get("price"));
                child.put("qty", line.get("qty"));
                children.add(child);
            }
            vo.put("children", children);
            stores.add(vo);
        }
        return Reply.ok(stores);
    }

    /** The same for the old cart screen: ShopCarBean {items: [{id, name, shoppingCartItems}]}. */
    static String getShoppingCart(Request request, MallData data) {
        JSONArray items = new JSONArray();
        for (Map.Entry<Object, List<JSONObject>> group : byStore(data, request.param("userId")).entrySet()) {
            JSONObject store = data.find("stores", "id", group.getKey());
            JSONObject item = new JSONObject(true);
            item.put("id", group.getKey());
            item.put("name", store == null ? "" : store.getString("name"));
            JSONArray lines = new JSONArray();
            for (JSONObject cartItem : group.getValue()) {
                JSONObject line = line(data, cartItem);
                line.put("id", cartItem.get("id"));
                line.put("picture", data.url(line.getString("picture")));
                lines.add(line);
            }
            item.put("shoppingCartItems", lines);
            items.add(item);
        }
        JSONObject cart = new JSONObject(true);
        cart.put("items", items);
        return Reply.ok(cart);
    }

    static String editShoppingCartItem(Request request, MallData data) {
        JSONObject cartItem = data.find("cartItems", "id", request.param("shoppingCartId"));
        int qty = request.intParam("qty", 0);
        if (cartItem == null) {
            return Reply.fail("购物车中没有该商品");
        }
        if (qty < 1) {
            return Reply.fail("数量至少为1");
        }
        cartItem.put("qty", qty);
        return Reply.ok(cartItem);
    }

    /** Takes the lines of the ids (comma list) of the store out of the cart. */
    static String removeShoppingCartItems(Request request, MallData data) {
        List<String> ids = Arrays.asList(String.valueOf(request.param("shoppingCartIds")).split(","));
        String storeId = request.param("storeId");
        List<JSONObject> lines = data.where("cartItems",
                c -> ids.contains(c.getString("id")) && (storeId == null || storeId.equals(c.getString("storeId"))));
        if (lines.isEmpty()) {
            return Reply.fail("购物车中没有该商品");
        }
        data.table("cartItems").removeAll(lines);
        return Reply.ok("删除成功");
    }

    private static Map<Object, List<JSONObject>> byStore(MallData data, String userId) {
        Map<Object, List<JSONObject>> stores = new LinkedHashMap<>();
        for (JSONObject cartItem : data.where("cartItems", c -> c.getString("userId").equals(userId))) {
            stores.computeIfAbsent(cartItem.getIntValue("storeId"), k -> new ArrayList<>()).add(cartItem);
        }
        return stores;
    }

    /** The cart line as an order line: goods, spec, price of the spec (else of the goods), qty. */
    static JSONObject line(MallData data, JSONObject cartItem) {
        JSONObject goods = data.find("goods", "id", cartItem.get("itemId"));
        JSONObject spec = data.find("itemSpecs", "id", cartItem.get("itemSpecId"));
        return OrderApi.line(data, goods, spec, cartItem.getIntValue("qty"),
                spec == null ? goods.getDoubleValue("price") : spec.getDoubleValue("price"));
    }
}
