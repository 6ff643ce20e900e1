package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * The user's own lists: favourite goods and followed stores (rows that goods and stores write),
 * the footprint of opened goods, messages and their read state, feedback.
 */
final class MiscApi {

    private MiscApi() {
    }

    static void register(MallServer server) {
        server.on("getUserFavorites", MiscApi::getUserFavorites)
                .on("getUserFavoriteStoreVos", MiscApi::getUserFavoriteStoreVos)
                .on("notFavoriteStore", MiscApi::notFavoriteStore)
                .on("getFootprint", MiscApi::getFootprint)
                .on("getMessageList", MiscApi::getMessageList)
                .on("updateMessageCenter", MiscApi::updateMessageCenter)
                .on("setFeedback", MiscApi::setFeedback);
    }

    /** The goods the user favourited, latest first, as {items[{itemId, storeId, picture, name, price}]}. */
    static String getUserFavorites(Request request, MallData data) {
        JSONArray items = new JSONArray();
        for (Object row : page(WalletApi.newestOfUser(data, "itemFavorites", request.param("userId")), request)) {
            JSONObject goods = data.find("goods", "id", ((JSONObject) row).get("itemId"));
            if (goods != null) {
                JSONObject item = new JSONObject(true);
                item.put("itemId", goods.get("id"));
                item.put("storeId", goods.get("storeId"));
                item.put("picture", data.url(goods.getString("picture")));
                item.put("name", goods.getString("name"));
                item.put("price", goods.get("price"));
                items.add(item);
            }
        }
        JSONObject list = new JSONObject(true);
        list.put("items", items);
        return Reply.ok(list);
    }

    /** The stores the user follows, latest first, each with its number of followers. */
    static String getUserFavoriteStoreVos(Request request, MallData data) {
        JSONArray stores = new JSONArray();
        for (Object row : page(WalletApi.newestOfUser(data, "storeFavorites", request.param("userId")), request)) {
            JSONObject store = data.find("stores", "id", ((JSONObject) row).get("storeId"));
            if (store != null) {
                JSONObject vo = new JSONObject(true);
                vo.put("storeId", store.get("id"));
                vo.put("storeName", store.getString("name"));
                vo.put("picture", data.url(store.getString("picture")));
                vo.put("storeStar", store.get("storeStar"));
                vo.put("followed", true);
                vo.put("followNum", StoreApi.followers(data, store).size());
                stores.add(vo);
            }
        }
        return Reply.ok(stores);
    }

    static String notFavoriteStore(Request request, MallData data) {
        String userId = request.param("userId");
        String storeId = request.param("storeId");
        if (!data.table("storeFavorites").removeIf(favorite -> ((JSONObject) favorite).getString("userId").equals(userId)
                && ((JSONObject) favorite).getString("storeId").equals(storeId))) {
            return Reply.fail("未关注该店铺");
        }
        return Reply.ok("取消关注成功");
    }

    /** The goods the user opened, latest first, each once. */
    static String getFootprint(Request request, MallData data) {
        JSONArray goodsList = new JSONArray();
        for (JSONObject footprint : WalletApi.newestOfUser(data, "footprints", request.param("userId"))) {
            JSONObject goods = data.find("goods", "id", footprint.get("itemId"));
            if (goods != null && !goodsList.contains(goods.get("id"))) {
                goodsList.add(goods.get("id"));
            }
        }
        JSONArray footprints = new JSONArray();
        for (Object id : goodsList) {
            footprints.add(HomeApi.goodsVo(data, data.find("goods", "id", id)));
        }
        return Reply.ok(footprints);
    }

    static String getMessageList(Request request, MallData data) {
        return Reply.ok(page(WalletApi.newestOfUser(data, "messages", request.param("userId")), request));
    }

    /** Sets the read state of one of the user's messages. */
    static String updateMessageCenter(Request request, MallData data) {
        String userId = request.param("userId");
        JSONObject message = data.find("messages", "id", request.param("id"));
        if (message == null || !message.getString("userId").equals(userId)) {
            return Reply.fail("消息不存在");
        }
        message.put("isRead", request.intParam("isRead", 1));
        return Reply.ok("已读");
    }

    static String setFeedback(Request request, MallData data) {
        String userId = request.param("userId");
        if (data.find("users", "id", userId) == null) {
            return Reply.fail("用户不存在");
        }
        if (request.param("description") == null) {
            return Reply.fail("反馈内容不能为空");
        }
        JSONObject feedback = new JSONObject(true);
        feedback.put("userId", Long.parseLong(userId));
        feedback.put("complainType", request.intParam("complainType", 4));
        feedback.put("description", request.param("description"));
        feedback.put("picture", request.param("picture"));
        feedback.put("creationTime", System.currentTimeMillis());
        data.insert("feedback", feedback);
        return Reply.ok("提交成功");
    }

    private static JSONArray page(List<JSONObject> rows, Request request) {
        return MallData.page(rows, request.intParam("pageNum", 1), request.intParam("pageSize", 10));
    }
}
