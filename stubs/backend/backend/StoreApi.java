package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stores: the store header and its followers, coupons and their claims, the store's goods sorted
 * and paged, its categories, and the store directory.
 */
final class StoreApi {

    /** The root of the store category tree: every goods of the store is in it. */
    static final long ALL_GOODS = 1;

    private StoreApi() {
    }

    static void register(MallServer server) {
        server.on("getStore", StoreApi::getStore)
                .on("getStoreInfo", StoreApi::getStoreInfo)
                .on("favoriteStore", StoreApi::favoriteStore)
                .on("getStoreCouponsCanUsed", StoreApi::getStoreCouponsCanUsed)
                .on("receiveCoupon", StoreApi::receiveCoupon)
                .on("getStoreGoods", StoreApi::getStoreGoods)
                .on("getStoreCategories", StoreApi::getStoreCategories)
                .on("getStores", StoreApi::getStores);
    }

    /** The store header with its follower count and whether this user follows it. */
    static String getStore(Request request, MallData data) {
        JSONObject store = data.find("stores", "id", request.param("storeId"));
        if (store == null) {
            return Reply.fail("店铺不存在");
        }
        String userId = request.param("userId");
        JSONObject vo = new JSONObject(true);
        vo.put("storeId", store.get("id"));
        vo.put("storeName", store.get("name"));
        vo.put("picture", data.url(store.getString("picture")));
        vo.put("backPicture", data.url(store.getString("backPicture")));
        vo.put("followNum", followers(data, store).size());
        vo.put("followed", followers(data, store).stream().anyMatch(f -> f.getString("userId").equals(userId)));
        vo.put("storeStar", store.get("storeStar"));
        vo.put("businessScopes", store.get("businessScopes"));
        vo.put("discription", store.get("discription"));
        vo.put("creationTime", store.get("creationTime"));
        return Reply.ok(vo);
    }

    /** The store's own row (name, picture, address, ...). */
    static String getStoreInfo(Request request, MallData data) {
        JSONObject store = data.find("stores", "id", request.param("storeId"));
        return store == null ? Reply.fail("店铺不存在") : Reply.ok(storeInfo(data, store));
    }

    /** The user follows the store; following it again changes nothing. */
    static String favoriteStore(Request request, MallData data) {
        JSONObject store = data.find("stores", "id", request.param("storeId"));
        JSONObject user = data.find("users", "id", request.param("userId"));
        if (store == null || user == null) {
            return Reply.fail(store == null ? "店铺不存在" : "请先登录");
        }
        JSONObject info = new JSONObject(true);
        if (followers(data, store).stream().anyMatch(f -> f.getLongValue("userId") == user.getLongValue("id"))) {
            info.put("info", "您已关注过该店铺");
            return Reply.ok(info);
        }
        JSONObject favorite = new JSONObject(true);
        favorite.put("userId", user.get("id"));
        favorite.put("storeId", store.get("id"));
        favorite.put("creationTime", System.currentTimeMillis());
        data.insert("storeFavorites", favorite);
        info.put("info", "关注成功");
        return Reply.ok(info);
    }

    /** The store's coupons, a page of them, each with exist = 1 when this user has claimed it. */
    static String getStoreCouponsCanUsed(Request request, MallData data) {
        String storeId = request.param("storeId");
        String userId = request.param("userId");
        JSONArray coupons = new JSONArray();
        for (Object row : MallData.page(data.where("storeCoupons", c -> c.getString("storeId").equals(storeId)),
                request.intParam("pageNum", 1), request.intParam("pageSize", 10))) {
            JSONObject coupon = StartApi.copy((JSONObject) row);
            coupon.put("exist", claimed(data, coupon.getLongValue("id"), userId) ? 1 : 0);
            coupons.add(coupon);
        }
        return Reply.ok(coupons);
    }

    /** The user claims the coupon once; a second claim is refused. */
    static String receiveCoupon(Request request, MallData data) {
        JSONObject coupon = data.find("storeCoupons", "id", request.param("couponId"));
        JSONObject user = data.find("users", "id", request.param("userId"));
        if (coupon == null || user == null) {
            return Reply.fail(coupon == null ? "优惠券不存在" : "请先登录");
        }
        if (claimed(data, coupon.getLongValue("id"), user.getString("id"))) {
            return Reply.fail("您已领取过该优惠券");
        }
        JSONObject claim = new JSONObject(true);
        claim.put("userId", user.get("id"));
        claim.put("couponId", coupon.get("id"));
        claim.put("storeId", coupon.get("storeId"));
        claim.put("amount", coupon.get("amount"));
        claim.put("condition", coupon.get("condition"));
        claim.put("isUsed", 0);
        claim.put("creationTime", System.currentTimeMillis());
        data.insert("userCoupons", claim);
        return Reply.ok("领取成功");
    }

    /**
     * The store's goods on sale in a category (the root, a category with its sub-categories, or
     * one sub-category), new ones only when isNew is 是, matching the keywords, sorted by option
     * (综合 keeps the table order) and paged.
     */
    static String getStoreGoods(Request request, MallData data) {
        String storeId = request.param("storeId");
        List<Long> inCategory = categoryGoods(data, request.param("categoryId") == null
                ? ALL_GOODS : Long.parseLong(request.param("categoryId")));
        String keywords = request.param("keywords");
        boolean onlyNew = "是".equals(request.param("isNew"));
        List<JSONObject> goods = data.where("goods", g -> g.getString("storeId").equals(storeId)
                && g.getIntValue("isSale") == 1
                && (inCategory == null || inCategory.contains(g.getLong("id")))
                && (keywords == null || g.getString("name").contains(keywords))
                && (!onlyNew || g.getIntValue("isNew") == 1));
        String option = String.valueOf(request.param("option"));
        if (option.equals("价格升序")) {
            goods.sort(Comparator.comparing(g -> g.getBigDecimal("price")));
        } else if (option.equals("价格倒序")) {
            goods.sort(Comparator.comparing((JSONObject g) -> g.getBigDecimal("price")).reversed());
        } else if (option.equals("销量从高到低")) {
            goods.sort(Comparator.comparingLong(StoreApi::sales).reversed());
        }
        JSONArray page = new JSONArray();
        for (Object row : MallData.page(goods, request.intParam("pageNum", 1), request.intParam("pageSize", 10))) {
            page.add(HomeApi.goodsVo(data, (JSONObject) row));
        }
        return Reply.ok(page);
    }

    /** The store's categories, each with its sub-categories. */
    static String getStoreCategories(Request request, MallData data) {
        String storeId = request.param("storeId");
        JSONArray categories = new JSONArray();
        for (JSONObject top : data.where("storeCategories",
                c -> c.getLongValue("parentId") == ALL_GOODS && c.getString("storeId").equals(storeId))) {
            JSONObject vo = category(data, top);
            JSONArray subs = new JSONArray();
            for (JSONObject sub : data.where("storeCategories", c -> c.getLongValue("parentId") == top.getLongValue("id"))) {
                subs.add(category(data, sub));
            }
            vo.put("categoriesVoList", subs);
            categories.add(vo);
        }
        return Reply.ok(categories);
    }

    /**
     * The store directory: stores whose name holds the keywords, by storeOption (Normal table
     * order, SaleDesc most sold first, Star / StarDesc by rating), paged.
     */
    static String getStores(Request request, MallData data) {
        String keyWords = request.param("keyWords");
        List<JSONObject> stores = data.where("stores", s -> keyWords == null || s.getString("name").contains(keyWords));
        String option = String.valueOf(request.param("storeOption"));
        if (option.equals("SaleDesc")) {
            stores.sort(Comparator.comparingLong((JSONObject s) -> storeSales(data, s)).reversed());
        } else if (option.equals("Star")) {
            stores.sort(Comparator.comparingDouble(s -> s.getDoubleValue("storeStar")));
        } else if (option.equals("StarDesc")) {
            stores.sort(Comparator.comparingDouble((JSONObject s) -> s.getDoubleValue("storeStar")).reversed());
        }
        JSONArray page = new JSONArray();
        for (Object row : MallData.page(stores, request.intParam("pageNum", 1), request.intParam("pageSize", 10))) {
            page.add(storeInfo(data, (JSONObject) row));
        }
        JSONObject directory = new JSONObject(true);
        directory.put("stores", page);
        return Reply.ok(directory);
    }

    static JSONObject storeInfo(MallData data, JSONObject store) {
        JSONObject info = StartApi.copy(store);
        info.put("picture", data.url(store.getString("picture")));
        info.put("backPicture", data.url(store.getString("backPicture")));
        return info;
    }

    static List<JSONObject> followers(MallData data, JSONObject store) {
        return data.where("storeFavorites", f -> f.getLongValue("storeId") == store.getLongValue("id"));
    }

    private static boolean claimed(MallData data, long couponId, String userId) {
        return !data.where("userCoupons", c -> c.getLongValue("couponId") == couponId
                && c.getString("userId").equals(userId)).isEmpty();
    }

    /** The goods ids of a category and its sub-categories; null for the root (all goods). */
    private static List<Long> categoryGoods(MallData data, long categoryId) {
        if (categoryId == ALL_GOODS) {
            return null;
        }
        List<Long> ids = new ArrayList<>();
        for (JSONObject category : data.where("storeCategories",
                c -> c.getLongValue("id") == categoryId || c.getLongValue("parentId") == categoryId)) {
            JSONArray itemIds = category.getJSONArray("itemIds");
            if (itemIds != null) {
                ids.addAll(itemIds.toJavaList(Long.class));
            }
        }
        return ids;
    }

    private static JSONObject category(MallData data, JSONObject row) {
        JSONObject vo = new JSONObject(true);
        vo.put("id", row.get("id"));
        vo.put("name", row.get("name"));
        vo.put("parentId", row.get("parentId"));
        vo.put("picture", data.url(row.getString("picture")));
        return vo;
    }

    private static long sales(JSONObject goods) {
        return goods.getLongValue("totalSale") + goods.getLongValue("vSaleCount");
    }

    private static long storeSales(MallData data, JSONObject store) {
        return data.where("goods", g -> g.getLongValue("storeId") == store.getLongValue("id"))
                .stream().mapToLong(StoreApi::sales).sum();
    }
}
