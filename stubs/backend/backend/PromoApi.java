package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Promotions: group orders (open a group, see it, join it), limited-time sales, goods lists by
 * category or group-buy, zone pictures, and the user's crowdfunding. A `groupOrders` row is an
 * open group of a goods spec: id, itemId, itemSpecId, storeId, userId, name and avatar (of the
 * opener), qty, totalCount (seats), partinCount (members), endTime; `groupMembers` rows (id,
 * groupOrderId, userId, orderId) are its members and their orders.
 */
final class PromoApi {

    private static final long DAY = 24 * 3600 * 1000L;

    private PromoApi() {
    }

    static void register(MallServer server) {
        server.on("getGroupOrder", PromoApi::getGroupOrder)
                .on("getGroupOrderByOrderId", PromoApi::getGroupOrderByOrderId)
                .on("partinGroupBuy", PromoApi::partinGroupBuy)
                .on("getItems", PromoApi::getItems)
                .on("getItemCategories", PromoApi::getItemCategories)
                .on("getLimitItems", PromoApi::getLimitItems)
                .on("getBannerById", PromoApi::getBannerById)
                .on("getAllUserLaunchCrowdFunding", (request, data) -> crowdFundings(request, data, true))
                .on("getAllUserCrowdFunding", (request, data) -> crowdFundings(request, data, false));
    }

    static String getGroupOrder(Request request, MallData data) {
        JSONObject group = data.find("groupOrders", "id", request.param("groupOrderId"));
        return group == null ? Reply.fail("该团不存在") : Reply.ok(groupView(data, group));
    }

    /** The group that the order joined. */
    static String getGroupOrderByOrderId(Request request, MallData data) {
        JSONObject member = data.find("groupMembers", "orderId", request.param("orderId"));
        JSONObject group = member == null ? null : data.find("groupOrders", "id", member.get("groupOrderId"));
        return group == null ? Reply.fail("该订单不是拼团订单") : Reply.ok(groupView(data, group));
    }

    /**
     * The user joins an open group: an order of qty of the group's spec at the group price is
     * made, and the user becomes a member. A group that ended, is full, or that the user is in
     * already refuses.
     */
    static String partinGroupBuy(Request request, MallData data) {
        JSONObject group = data.find("groupOrders", "id", request.param("groupOrderId"));
        JSONObject user = data.find("users", "id", request.param("userId"));
        if (group == null || user == null) {
            return Reply.fail(group == null ? "该团不存在" : "请先登录");
        }
        if (group.getLongValue("endTime") <= System.currentTimeMillis()) {
            return Reply.fail("该团已结束");
        }
        if (group.getIntValue("partinCount") >= group.getIntValue("totalCount")) {
            return Reply.fail("该团已满员");
        }
        if (!data.where("groupMembers", m -> m.getLongValue("groupOrderId") == group.getLongValue("id")
                && m.getLongValue("userId") == user.getLongValue("id")).isEmpty()) {
            return Reply.fail("您已参加该团");
        }
        JSONObject goods = data.find("goods", "id", group.get("itemId"));
        String specId = request.param("ItemSpecId") != null ? request.param("ItemSpecId") : request.param("itemSpecId");
        JSONObject spec = data.find("itemSpecs", "id", specId == null ? group.get("itemSpecId") : specId);
        int qty = request.intParam("qty", group.getIntValue("qty"));
        JSONObject order = OrderApi.makeOrder(data, user.getLongValue("id"), goods.getLongValue("storeId"),
                Collections.singletonList(OrderApi.line(data, goods, spec, qty, goods.getDoubleValue("groupPrice"))));
        order.put("isGroup", 1);
        order.put("groupOrderId", group.get("id"));
        JSONObject member = new JSONObject(true);
        member.put("groupOrderId", group.get("id"));
        member.put("userId", user.get("id"));
        member.put("orderId", order.get("id"));
        member.put("creationTime", System.currentTimeMillis());
        data.insert("groupMembers", member);
        group.put("partinCount", group.getIntValue("partinCount") + 1);
        return Reply.ok(OrderApi.config(data, order));
    }

    /**
     * Goods on sale, of a store when given, group-buy goods only when isGroup is 是, of a category
     * (or its sub-categories) when given; by page and pageSize.
     */
    static String getItems(Request request, MallData data) {
        String storeId = request.param("storeId");
        boolean group = "是".equals(request.param("isGroup"));
        String categoryId = request.param("itemCategoryId");
        List<JSONObject> goods = data.where("goods", g -> g.getIntValue("isSale") == 1
                && (storeId == null || storeId.equals(g.getString("storeId")))
                && (!group || g.getIntValue("isGroup") == 1)
                && (categoryId == null || inCategory(data, g, categoryId)));
        return Reply.ok(goodsPage(data, goods, request));
    }

    /**
     * The sub-categories of itemCategoryId (without it, the top ones that hold goods on sale of the
     * store), each with its own; all with the store's id.
     */
    static String getItemCategories(Request request, MallData data) {
        String parentId = request.param("itemCategoryId") == null ? "0" : request.param("itemCategoryId");
        JSONArray categories = new JSONArray();
        for (JSONObject row : children(data, parentId)) {
            if (parentId.equals("0") && data.where("goods", g -> g.getIntValue("isSale") == 1
                    && g.getString("storeId").equals(request.param("storeId"))
                    && row.getString("id").equals(g.getString("categoryId"))).isEmpty()) {
                continue;
            }
            JSONObject category = category(data, row);
            category.put("storeId", request.param("storeId"));
            JSONArray subs = new JSONArray();
            for (JSONObject sub : children(data, row.getString("id"))) {
                subs.add(category(data, sub).fluentPut("storeId", request.param("storeId")));
            }
            category.put("subItemCategories", subs);
            categories.add(category);
        }
        return Reply.ok(categories);
    }

    /**
     * Limited-time goods of the store: option 0 on sale now, 1 starting later today, 2 starting
     * tomorrow; soonest first, by page and pageSize.
     */
    static String getLimitItems(Request request, MallData data) {
        long now = System.currentTimeMillis();
        Calendar midnight = Calendar.getInstance();
        midnight.setTimeInMillis(now);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        long tomorrow = midnight.getTimeInMillis() + DAY;
        int option = request.intParam("option", 0);
        String storeId = request.param("storeId");
        List<JSONObject> goods = data.where("goods", g -> {
            long begin = g.getLongValue("limitBeginTime");
            boolean when = option == 0 ? begin <= now && now < g.getLongValue("limitEndTime")
                    : option == 1 ? now < begin && begin < tomorrow
                    : tomorrow <= begin && begin < tomorrow + DAY;
            return when && g.getIntValue("isTimeLimit") == 1 && g.getIntValue("isSale") == 1
                    && (storeId == null || storeId.equals(g.getString("storeId")));
        });
        goods.sort(Comparator.comparingLong(g -> option == 0 ? g.getLongValue("limitEndTime") : g.getLongValue("limitBeginTime")));
        return Reply.ok(goodsPage(data, goods, request));
    }

    /** A zone's picture and where a tap on it leads (commonId, url, storeId). */
    static String getBannerById(Request request, MallData data) {
        JSONObject banner = data.find("bannerPictures", "id", request.arg(0));
        if (banner == null) {
            return Reply.fail("图片不存在");
        }
        JSONObject view = StartApi.copy(banner);
        view.put("picture", data.url(banner.getString("picture")));
        view.put("url", data.url(banner.getString("url")));
        return Reply.ok(view);
    }

    /** The crowdfundings the user launched, or those the user gave to. */
    static String crowdFundings(Request request, MallData data, boolean launched) {
        JSONObject user = data.find("users", "id", request.param("userId"));
        if (user == null) {
            return Reply.fail("请先登录");
        }
        long userId = user.getLongValue("id");
        List<Long> given = new ArrayList<>();
        for (JSONObject support : data.where("crowdFundingSupports", s -> s.getLongValue("userId") == userId)) {
            given.add(support.getLong("crowdFundingId"));
        }
        JSONObject obj = new JSONObject(true);
        obj.put("crowdFundings", data.where("crowdFundings",
                c -> launched ? c.getLongValue("userId") == userId : given.contains(c.getLong("id"))));
        return Reply.ok(obj);
    }

    /** A group as the app's GroupShopOrderBean reads it, with a row per member. */
    private static JSONObject groupView(MallData data, JSONObject group) {
        JSONObject goods = data.find("goods", "id", group.get("itemId"));
        JSONObject spec = data.find("itemSpecs", "id", group.get("itemSpecId"));
        JSONObject item = new JSONObject(true);
        item.put("name", goods.getString("name"));
        item.put("spec", spec == null ? "" : spec.getString("spec"));
        item.put("picture", data.url(spec != null && spec.getString("picture") != null ? spec.getString("picture") : goods.getString("picture")));
        item.put("groupPrice", goods.getDoubleValue("groupPrice"));
        JSONArray members = new JSONArray();
        for (JSONObject member : data.where("groupMembers", m -> m.getLongValue("groupOrderId") == group.getLongValue("id"))) {
            JSONObject user = data.find("users", "id", member.get("userId"));
            JSONObject vo = new JSONObject(true);
            vo.put("avatar", user == null ? "" : data.url(user.getString("avatar")));
            vo.put("name", user == null ? "" : user.getString("name"));
            members.add(vo);
        }
        JSONObject view = new JSONObject(true);
        view.put("groupOrderItemSpec", item);
        view.put("itemSpecId", group.get("itemSpecId"));
        view.put("qty", group.get("qty"));
        view.put("endTime", group.get("endTime"));
        view.put("totalCount", group.get("totalCount"));
        view.put("partinCount", group.get("partinCount"));
        view.put("detailsVos", members);
        return view;
    }

    private static boolean inCategory(MallData data, JSONObject goods, String categoryId) {
        JSONObject category = data.find("categories", "id", goods.get("itemCategoryId"));
        return categoryId.equals(goods.getString("itemCategoryId"))
                || category != null && categoryId.equals(category.getString("parentId"));
    }

    private static List<JSONObject> children(MallData data, String parentId) {
        return data.where("categories", c -> parentId.equals(c.getString("parentId") == null ? "0" : c.getString("parentId")));
    }

    private static JSONObject category(MallData data, JSONObject row) {
        JSONObject category = new JSONObject(true);
        category.put("id", row.get("id"));
        category.put("name", row.get("name"));
        category.put("showPicture", data.url(row.getString("picture")));
        category.put("picture", data.url(row.getString("picture")));
        return category;
    }

    private static JSONArray goodsPage(MallData data, List<JSONObject> goods, Request request) {
        JSONArray page = new JSONArray();
        for (Object row : MallData.page(goods, request.intParam("page", 1), request.intParam("pageSize", 10))) {
            page.add(HomeApi.goodsVo(data, (JSONObject) row));
        }
        return page;
    }
}
