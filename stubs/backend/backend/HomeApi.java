package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Comparator;
import java.util.List;

/** The home tab: menu grid, nine-grid picks, goods feeds, headlines, purchase notices, message badge. */
final class HomeApi {

    private HomeApi() {
    }

    static void register(MallServer server) {
        server.on("getNavIcon", HomeApi::getNavIcon)
                .on("getJiuGongGeProducts", HomeApi::getJiuGongGeProducts)
                .on("getDailyNewGoods", HomeApi::getDailyNewGoods)
                .on("getHotSale", HomeApi::getHotSale)
                .on("headLineNotic", HomeApi::headLineNotic)
                .on("getAlertNotice", HomeApi::getAlertNotice)
                .on("getMessageCenter", HomeApi::getMessageCenter);
    }

    /**
     * The menu tree. A root holds the grid settings (url rows, path columns, icon colour) and its
     * entries as children in their order; an entry's url is the JSON text of its screen's extras.
     */
    static String getNavIcon(Request request, MallData data) {
        JSONArray roots = new JSONArray();
        for (JSONObject root : data.where("menus", menu -> menu.getLongValue("parentId") == 0)) {
            roots.add(menuNode(data, root));
        }
        return Reply.ok(roots);
    }

    private static JSONObject menuNode(MallData data, JSONObject row) {
        JSONObject node = StartApi.copy(row);
        Object extras = node.remove("extras");
        if (extras != null) {
            node.put("url", ((JSONArray) extras).toJSONString());
        }
        node.put("icon", data.url(node.getString("icon")));
        node.put("path", data.url(node.getString("path")));
        List<JSONObject> entries = data.where("menus", menu -> menu.getLongValue("parentId") == row.getLongValue("id"));
        entries.sort(Comparator.comparingInt(menu -> menu.getIntValue("sort")));
        JSONArray children = new JSONArray();
        for (JSONObject entry : entries) {
            children.add(menuNode(data, entry));
        }
        node.put("children", children);
        return node;
    }

    /** Each category with its recommended goods on sale; categories without any are left out. */
    static String getJiuGongGeProducts(Request request, MallData data) {
        JSONArray categories = new JSONArray();
        for (Object row : data.table("categories")) {
            JSONObject category = (JSONObject) row;
            JSONArray items = new JSONArray();
            for (JSONObject goods : onSale(data)) {
                if (goods.getIntValue("recommended") == 1 && goods.getLongValue("categoryId") == category.getLongValue("id")) {
                    JSONObject item = new JSONObject(true);
                    for (String key : new String[]{"id", "name", "price", "star", "totalSale", "tags"}) {
                        item.put(key, goods.get(key));
                    }
                    item.put("picture", data.url(goods.getString("picture")));
                    items.add(item);
                }
            }
            if (!items.isEmpty()) {
                JSONObject vo = new JSONObject(true);
                vo.put("categoryId", category.get("id"));
                vo.put("title", category.get("name"));
                vo.put("subtitle", category.get("subtitle"));
                vo.put("recommendedItemVoList", items);
                categories.add(vo);
            }
        }
        return Reply.ok(categories);
    }

    /** Goods on sale, newest first, by pageNum/pageSize. */
    static String getDailyNewGoods(Request request, MallData data) {
        List<JSONObject> goods = onSale(data);
        goods.sort(Comparator.comparingLong((JSONObject g) -> g.getLongValue("creationTime")).reversed());
        return Reply.ok(goodsPage(data, goods, request));
    }

    /** Hot goods on sale, best-selling (real plus virtual sales) first, by pageNum/pageSize. */
    static String getHotSale(Request request, MallData data) {
        List<JSONObject> goods = onSale(data);
        goods.removeIf(g -> g.getIntValue("isHot") != 1);
        goods.sort(Comparator.comparingLong((JSONObject g) -> g.getLongValue("totalSale") + g.getLongValue("vSaleCount")).reversed());
        return Reply.ok(goodsPage(data, goods, request));
    }

    /** Headlines, newest first; paging from the JSON body {pageNum, pageSize}. */
    static String headLineNotic(Request request, MallData data) {
        List<JSONObject> headlines = data.where("headlines", row -> true);
        headlines.sort(Comparator.comparingLong((JSONObject h) -> h.getLongValue("creationTime")).reversed());
        JSONArray page = new JSONArray();
        for (Object row : MallData.page(headlines, request.intParam("pageNum", 1), request.intParam("pageSize", 10))) {
            JSONObject headline = StartApi.copy((JSONObject) row);
            headline.put("articleCover", data.url(headline.getString("articleCover")));
            page.add(headline);
        }
        return Reply.ok(page);
    }

    /** "<user> bought <goods>" for the latest orders, and whether the marquee is closed. */
    static String getAlertNotice(Request request, MallData data) {
        List<JSONObject> orders = data.where("orders", row -> true);
        orders.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("creationTime")).reversed());
        JSONArray notices = new JSONArray();
        for (Object row : MallData.page(orders, request.intParam("pageNum", 1), request.intParam("pageSize", 5))) {
            JSONObject order = (JSONObject) row;
            JSONObject user = data.find("users", "id", order.get("userId"));
            JSONObject goods = data.find("goods", "id", order.getJSONArray("detailVos").getJSONObject(0).get("itemId"));
            if (user != null && goods != null) {
                JSONObject notice = new JSONObject(true);
                notice.put("avatar", data.url(user.getString("avatar")));
                notice.put("userName", user.getString("userName"));
                notice.put("goodsName", goods.getString("name"));
                notices.add(notice);
            }
        }
        JSONObject vo = new JSONObject(true);
        vo.put("close", data.setting("alertNotice").getBooleanValue("close"));
        vo.put("mallAlertNoticeList", notices);
        return Reply.ok(vo);
    }

    /** The number of the user's unread messages. */
    static String getMessageCenter(Request request, MallData data) {
        String userId = request.param("userId");
        JSONObject center = new JSONObject(true);
        center.put("messageCount", data.where("messages",
                message -> message.getString("userId").equals(userId) && message.getIntValue("isRead") == 0).size());
        return Reply.ok(center);
    }

    private static List<JSONObject> onSale(MallData data) {
        return data.where("goods", goods -> goods.getIntValue("isSale") == 1);
    }

    private static JSONArray goodsPage(MallData data, List<JSONObject> goods, Request request) {
        JSONArray page = new JSONArray();
        for (Object row : MallData.page(goods, request.intParam("pageNum", 1), request.intParam("pageSize", 10))) {
            page.add(goodsVo(data, (JSONObject) row));
        }
        return page;
    }

    /** A goods row as the app's GoodsVo reads it: pictures as URLs on this server. */
    static JSONObject goodsVo(MallData data, JSONObject goods) {
        JSONObject vo = StartApi.copy(goods);
        vo.put("picture", data.url(vo.getString("picture")));
        StringBuilder pictures = new StringBuilder();
        for (String picture : vo.getString("pictures").split(",")) {
            pictures.append(pictures.length() > 0 ? "," : "").append(data.url(picture));
        }
        vo.put("pictures", pictures.toString());
        return vo;
    }
}
