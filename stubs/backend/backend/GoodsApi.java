package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * Goods: details, specs and SKU categories, footprints, favourites, comments, recommendations,
 * adding to the cart, search and the category tree. Tables: goods (extended with itemCategoryId,
 * the leaf category, and isNew), itemSpecs {id, itemId, spec, specNo ("skuId-skuId" in category
 * order), price, superVipPrice, picture}, skuCategories {id, itemId, name, itemSkus[{id, sku}]},
 * comments {id, itemId, itemSpecId, userId, orderId, star, tags (comma list), commentImages,
 * comment, hasReply, replyComment, creationTime}, itemFavorites and footprints {id, userId,
 * itemId, creationTime}, departments {id, storeId, name} (a store's customer service), categories
 * (parentId 0 or absent: top), and the cart's cartItems {id, userId, itemId, itemSpecId, storeId,
 * qty, creationTime}.
 */
final class GoodsApi {

    private GoodsApi() {
    }

    static void register(MallServer server) {
        server.on("getGoodsById", GoodsApi::getGoodsById)
                .on("getItemSpecs", GoodsApi::getItemSpecs)
                .on("getItemSkuCategories", GoodsApi::getItemSkuCategories)
                .on("addGuiJi", GoodsApi::addGuiJi)
                .on("getDepartments", GoodsApi::getDepartments)
                .on("getComments", GoodsApi::getComments)
                .on("getItemComments", GoodsApi::getItemComments)
                .on("getRecommendedItemsByItemId", GoodsApi::getRecommendedItemsByItemId)
                .on("addShoppingCartItem", GoodsApi::addShoppingCartItem)
                .on("collectItem", GoodsApi::collectItem)
                .on("notCollectItem", GoodsApi::notCollectItem)
                .on("goodsSearch", GoodsApi::goodsSearch)
                .on("getCategoryTreeByStoreId", GoodsApi::getCategoryTreeByStoreId)
                .on("getTreeByParentId", GoodsApi::getTreeByParentId)
                .on("getGoodsByCategoryId", GoodsApi::getGoodsByCategoryId)
                .on("getDailyNewItems", GoodsApi::getDailyNewItems)
                .on("getGoodsVosByStoreId", GoodsApi::getGoodsVosByStoreId)
                .on("buy", (request, data) -> buy(request, data, "buy"))
                .on("groupBuy", (request, data) -> buy(request, data, "groupBuy"))
                .on("rushBuy", (request, data) -> buy(request, data, "rushBuy"));
    }

    static String getGoodsById(Request request, MallData data) {
        JSONObject goods = data.find("goods", "id", request.arg(0));
        if (goods == null || goods.getIntValue("isSale") != 1) {
            return Reply.fail("商品不存在或已下架");
        }
        return Reply.ok(HomeApi.goodsVo(data, goods));
    }

    static String getItemSpecs(Request request, MallData data) {
        JSONArray specs = new JSONArray();
        for (JSONObject row : data.where("itemSpecs", spec -> spec.getString("itemId").equals(request.param("id")))) {
            JSONObject spec = StartApi.copy(row);
            spec.put("picture", data.url(spec.getString("picture")));
            specs.add(spec);
        }
        return Reply.ok(specs);
    }

    /** The SKU categories, whether the user favours the goods, its open group orders and its store's settings. */
    static String getItemSkuCategories(Request request, MallData data) {
        JSONObject goods = data.find("goods", "id", request.param("id"));
        if (goods == null) {
            return Reply.fail("商品不存在");
        }
        long itemId = goods.getLongValue("id");
        JSONObject obj = new JSONObject(true);
        obj.put("itemSkuCategories", data.where("skuCategories", c -> c.getLongValue("itemId") == itemId));
        obj.put("isFavorite", favorite(data, request.param("userId"), itemId) != null);
        obj.put("groupCount", goods.getIntValue("groupCount"));
        JSONArray groupOrders = new JSONArray();
        for (JSONObject row : data.where("groupOrders", g -> g.getLongValue("itemId") == itemId
                && g.getLongValue("endTime") > System.currentTimeMillis() && g.getIntValue("partinCount") < g.getIntValue("totalCount"))) {
            JSONObject group = StartApi.copy(row);
            group.put("avatar", data.url(group.getString("avatar")));
            groupOrders.add(group);
        }
        obj.put("groupOrders", groupOrders);
        JSONObject store = data.find("stores", "id", goods.get("storeId"));
        obj.put("storeId", goods.getIntValue("storeId"));
        obj.put("isPayWallet", goods.getIntValue("isPayWallet"));
        obj.put("customerServicePhone", store == null ? "" : store.getString("customerServicePhone"));
        return Reply.ok(obj);
    }

    /** Records that the user looked at the goods (again: moved to the front). */
    static String addGuiJi(Request request, MallData data) {
        long itemId = Long.parseLong(request.arg(0));
        long userId = Long.parseLong(request.arg(1));
        if (userId <= 0 || data.find("goods", "id", itemId) == null) {
            return Reply.fail("足迹未记录");
        }
        data.table("footprints").removeAll(data.where("footprints",
                f -> f.getLongValue("userId") == userId && f.getLongValue("itemId") == itemId));
        JSONObject footprint = new JSONObject(true);
        footprint.put("userId", userId);
        footprint.put("itemId", itemId);
        footprint.put("creationTime", System.currentTimeMillis());
        return Reply.ok(data.insert("footprints", footprint));
    }

    static String getDepartments(Request request, MallData data) {
        return Reply.ok(!data.where("departments", d -> d.getString("storeId").equals(request.arg(0))).isEmpty());
    }

    /** Tags used, count, share of good (4-5 star) comments and a page of comments, newest first. */
    static String getComments(Request request, MallData data) {
        List<JSONObject> comments = comments(data, request.arg(0));
        JSONArray tags = new JSONArray();
        int good = 0;
        for (JSONObject comment : comments) {
            for (String tag : comment.getString("tags").split(",")) {
                if (!tag.isEmpty() && !tags.contains(tag)) {
                    tags.add(tag);
                }
            }
            good += comment.getIntValue("star") >= 4 ? 1 : 0;
        }
        JSONArray page = new JSONArray();
        for (Object row : MallData.page(comments, request.intParam("pageNum", 1), request.intParam("pageSize", 10))) {
            JSONObject comment = (JSONObject) row;
            JSONObject vo = commenter(data, comment);
            vo.put("userName", vo.remove("name"));
            for (String key : new String[]{"comment", "creationTime", "star", "hasReply", "replyComment"}) {
                vo.put(key, comment.get(key));
            }
            StringBuilder images = new StringBuilder();
            for (String image : comment.getString("commentImages").split(",")) {
                images.append(images.length() > 0 && !image.isEmpty() ? "," : "").append(data.url(image));
            }
            vo.put("commentImages", images.toString());
            JSONObject spec = data.find("itemSpecs", "id", comment.get("itemSpecId"));
            vo.put("spec", spec == null ? "" : spec.getString("spec"));
            page.add(vo);
        }
        JSONObject obj = new JSONObject(true);
        obj.put("tags", tags);
        obj.put("commentsSum", comments.size());
        obj.put("praiseOf", comments.isEmpty() ? "100%" : Math.round(good * 100.0 / comments.size()) + "%");
        obj.put("userCommentsVoList", page);
        return Reply.ok(obj);
    }

    /** A page of comments with the tag ("全部" or none: any) and, for hasComment 1, with text. */
    static String getItemComments(Request request, MallData data) {
        String tag = request.param("tag");
        boolean withText = "1".equals(request.param("hasComment"));
        List<JSONObject> comments = comments(data, request.param("itemId"));
        comments.removeIf(c -> tag != null && !tag.equals("全部") && !("," + c.getString("tags") + ",").contains("," + tag + ",")
                || withText && c.getString("comment").isEmpty());
        JSONArray page = new JSONArray();
        for (Object row : MallData.page(comments, request.intParam("page", 1), request.intParam("pageSize", 20))) {
            JSONObject comment = (JSONObject) row;
            JSONObject vo = commenter(data, comment);
            for (String key : new String[]{"comment", "creationTime", "star"}) {
                vo.put(key, comment.get(key));
            }
            page.add(vo);
        }
        return Reply.ok(page);
    }

    private static List<JSONObject> comments(MallData data, String itemId) {
        List<JSONObject> comments = data.where("comments", c -> c.getString("itemId").equals(itemId));
        comments.sort(Comparator.comparingLong((JSONObject c) -> c.getLongValue("creationTime")).reversed());
        return comments;
    }

    private static JSONObject commenter(MallData data, JSONObject comment) {
        JSONObject user = data.find("users", "id", comment.get("userId"));
        JSONObject vo = new JSONObject(true);
        vo.put("avatar", user == null ? "" : data.url(user.getString("avatar")));
        vo.put("name", user == null ? "" : user.getString("name"));
        return vo;
    }

    /** Goods on sale of the same category as the given goods, best-selling first. */
    static String getRecommendedItemsByItemId(Request request, MallData data) {
        JSONObject goods = data.find("goods", "id", request.param("itemId"));
        if (goods == null) {
            return Reply.fail("商品不存在");
        }
        List<JSONObject> similar = onSale(data, g -> g.getLongValue("categoryId") == goods.getLongValue("categoryId")
                && g.getLongValue("id") != goods.getLongValue("id"));
        similar.sort(Comparator.comparingLong((JSONObject g) -> g.getLongValue("totalSale") + g.getLongValue("vSaleCount")).reversed());
        JSONArray page = new JSONArray();
        for (Object row : MallData.page(similar, request.intParam("pageNum", 1), request.intParam("pageSize", 10))) {
            JSONObject vo = HomeApi.goodsVo(data, (JSONObject) row);
            JSONObject item = new JSONObject(true);
            for (String key : new String[]{"id", "name", "picture", "price", "star", "totalSale", "tags"}) {
                item.put(key, vo.get(key));
            }
            page.add(item);
        }
        return Reply.ok(page);
    }

    /** Puts qty of the spec into the user's cart; the same spec again adds to its line. */
    static String addShoppingCartItem(Request request, MallData data) {
        JSONObject spec = data.find("itemSpecs", "id", request.param("itemSpecId"));
        JSONObject goods = spec == null ? null : data.find("goods", "id", spec.get("itemId"));
        int qty = request.intParam("qty", 0);
        long userId = request.intParam("userId", 0);
        if (data.find("users", "id", userId) == null) {
            return Reply.fail("请先登录");
        }
        if (goods == null || goods.getIntValue("isSale") != 1) {
            return Reply.fail("商品不存在或已下架");
        }
        if (qty < 1) {
            return Reply.fail("数量至少为1");
        }
        for (JSONObject line : data.where("cartItems", c -> c.getLongValue("userId") == userId
                && c.getLongValue("itemSpecId") == spec.getLongValue("id"))) {
            line.put("qty", line.getIntValue("qty") + qty);
            return Reply.ok(line);
        }
        JSONObject line = new JSONObject(true);
        line.put("userId", userId);
        line.put("itemId", goods.getLongValue("id"));
        line.put("itemSpecId", spec.getLongValue("id"));
        line.put("storeId", goods.getLongValue("storeId"));
        line.put("qty", qty);
        line.put("creationTime", System.currentTimeMillis());
        return Reply.ok(data.insert("cartItems", line));
    }

    static String collectItem(Request request, MallData data) {
        String userId = request.param("userId");
        JSONObject goods = data.find("goods", "id", request.param("itemId"));
        if (data.find("users", "id", userId) == null || goods == null) {
            return Reply.fail("收藏失败");
        }
        if (favorite(data, userId, goods.getLongValue("id")) != null) {
            return Reply.fail("已经收藏过了");
        }
        JSONObject favorite = new JSONObject(true);
        favorite.put("userId", Long.parseLong(userId));
        favorite.put("itemId", goods.getLongValue("id"));
        favorite.put("creationTime", System.currentTimeMillis());
        return Reply.ok(data.insert("itemFavorites", favorite));
    }

    static String notCollectItem(Request request, MallData data) {
        JSONObject favorite = favorite(data, request.param("userId"), Long.parseLong(request.param("itemId")));
        if (favorite == null) {
            return Reply.fail("没有收藏该商品");
        }
        data.table("itemFavorites").remove(favorite);
        return Reply.ok("已取消收藏");
    }

    private static JSONObject favorite(MallData data, String userId, long itemId) {
        for (JSONObject favorite : data.where("itemFavorites", f -> f.getString("userId").equals(userId))) {
            if (favorite.getLongValue("itemId") == itemId) {
                return favorite;
            }
        }
        return null;
    }

    /**
     * Goods on sale whose name, tags or content hold the keywords, in the price band, of the new
     * state and of the category (itemCategoryId) asked for, sorted by option: 0 as listed, 1 price
     * up, 2 price down, 3 best-selling.
     */
    static String goodsSearch(Request request, MallData data) {
        JSONObject query = request.json;
        String keywords = query.getString("keywords");
        BigDecimal min = price(query.getString("minPrice"));
        BigDecimal max = price(query.getString("maxPrice"));
        Boolean isNew = query.getBoolean("isNew");
        String categoryId = query.getString("itemCategoryId");
        List<JSONObject> found = onSale(data, g -> (keywords == null
                || (g.getString("name") + " " + g.getString("tags") + " " + g.getString("content")).contains(keywords))
                && (min == null || g.getBigDecimal("price").compareTo(min) >= 0)
                && (max == null || g.getBigDecimal("price").compareTo(max) <= 0)
                && (isNew == null || isNew == (g.getIntValue("isNew") == 1))
                && (categoryId == null || categoryId.equals(g.getString("itemCategoryId"))));
        switch (query.getIntValue("option")) {
            case 1:
                found.sort(Comparator.comparing((JSONObject g) -> g.getBigDecimal("price")));
                break;
            case 2:
                found.sort(Comparator.comparing((JSONObject g) -> g.getBigDecimal("price")).reversed());
                break;
            case 3:
                found.sort(Comparator.comparingLong((JSONObject g) -> g.getLongValue("totalSale") + g.getLongValue("vSaleCount")).reversed());
                break;
            default:
                break;
        }
        return Reply.ok(goodsPage(data, found, request));
    }

    private static BigDecimal price(String text) {
        return text == null || text.trim().isEmpty() ? null : new BigDecimal(text.trim());
    }

    /** The store's top categories that hold goods on sale of the store, each with its children. */
    static String getCategoryTreeByStoreId(Request request, MallData data) {
        String storeId = request.arg(0);
        JSONArray tree = new JSONArray();
        for (JSONObject category : data.where("categories", c -> c.getLongValue("parentId") == 0)) {
            if (!onSale(data, g -> g.getString("storeId").equals(storeId) && g.getLongValue("categoryId") == category.getLongValue("id")).isEmpty()) {
                tree.add(categoryNode(data, category));
            }
        }
        return Reply.ok(tree);
    }

    static String getTreeByParentId(Request request, MallData data) {
        long parentId = Long.parseLong(request.arg(0));
        JSONArray tree = new JSONArray();
        for (JSONObject category : data.where("categories", c -> c.getLongValue("parentId") == parentId)) {
            tree.add(categoryNode(data, category));
        }
        return Reply.ok(tree);
    }

    private static JSONObject categoryNode(MallData data, JSONObject category) {
        JSONObject node = new JSONObject(true);
        node.put("id", category.getLongValue("id"));
        node.put("name", category.getString("name"));
        node.put("picture", data.url(category.getString("picture")));
        JSONArray children = new JSONArray();
        for (JSONObject child : data.where("categories", c -> c.getLongValue("parentId") == category.getLongValue("id"))) {
            children.add(categoryNode(data, child));
        }
        node.put("children", children);
        return node;
    }

    /** Goods on sale of the category or of any category under it, by the JSON body's paging. */
    static String getGoodsByCategoryId(Request request, MallData data) {
        long categoryId = Long.parseLong(request.arg(0));
        return Reply.ok(goodsPage(data, onSale(data, g -> g.getLongValue("itemCategoryId") == categoryId
                || g.getLongValue("categoryId") == categoryId), request));
    }

    /** New goods on sale, newest first. */
    static String getDailyNewItems(Request request, MallData data) {
        List<JSONObject> goods = onSale(data, g -> g.getIntValue("isNew") == 1);
        goods.sort(Comparator.comparingLong((JSONObject g) -> g.getLongValue("creationTime")).reversed());
        return Reply.ok(goodsPage(data, goods, request));
    }

    static String getGoodsVosByStoreId(Request request, MallData data) {
        return Reply.ok(goodsPage(data, onSale(data, g -> g.getString("storeId").equals(request.arg(0))), request));
    }

    private static List<JSONObject> onSale(MallData data, Predicate<JSONObject> filter) {
        return data.where("goods", g -> g.getIntValue("isSale") == 1 && filter.test(g));
    }

    private static JSONArray goodsPage(MallData data, List<JSONObject> goods, Request request) {
        JSONArray page = new JSONArray();
        for (Object row : MallData.page(goods, request.intParam("pageNum", 1), request.intParam("pageSize", 10))) {
            page.add(HomeApi.goodsVo(data, (JSONObject) row));
        }
        return page;
    }

    /**
     * Buys qty of the spec at once (an order of its own, through the cart's OrderApi.makeOrder):
     * buy at the spec's price, groupBuy at the group price of group goods, rushBuy at the
     * time-limited price while the sale runs.
     */
    static String buy(Request request, MallData data, String kind) {
        JSONObject spec = data.find("itemSpecs", "id", request.param("itemSpecId"));
        JSONObject goods = spec == null ? null : data.find("goods", "id", spec.get("itemId"));
        int qty = request.intParam("qty", 0);
        long userId = request.intParam("userId", 0);
        long now = System.currentTimeMillis();
        if (data.find("users", "id", userId) == null) {
            return Reply.fail("请先登录");
        }
        if (goods == null || goods.getIntValue("isSale") != 1) {
            return Reply.fail("商品不存在或已下架");
        }
        if (qty < 1) {
            return Reply.fail("数量至少为1");
        }
        double price = spec.getDoubleValue("price");
        if (kind.equals("groupBuy")) {
            if (goods.getIntValue("isGroup") != 1) {
                return Reply.fail("该商品不参加团购");
            }
            price = goods.getDoubleValue("groupPrice");
        } else if (kind.equals("rushBuy")) {
            if (goods.getIntValue("isTimeLimit") != 1 || now < goods.getLongValue("limitBeginTime")) {
                return Reply.fail("抢购还未开始");
            }
            if (now > goods.getLongValue("limitEndTime")) {
                return Reply.fail("抢购已结束");
            }
            price = goods.getDoubleValue("limitPrice");
        }
        JSONObject order = OrderApi.makeOrder(data, userId, goods.getLongValue("storeId"),
                Collections.singletonList(OrderApi.line(data, goods, spec, qty, price)));
        order.put("isGroup", kind.equals("groupBuy") ? 1 : 0);
        return Reply.ok(OrderApi.config(data, order));
    }
}
