package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * The seller side: store applications (the store row holds the application's form, the
 * storeApplications row its status, fee and sales account), my shop, settlements, publishing goods,
 * and the pictures uploaded for them.
 */
final class SellerApi {

    /** Status of a user who never applied (checkApply). */
    static final int NOT_APPLIED = -2;
    /** Status of an application waiting for review. */
    static final int UNDER_REVIEW = 0;
    /** Status of an open store. */
    static final int OPEN = 1;

    private SellerApi() {
    }

    static void register(MallServer server) {
        server.on("checkApply", SellerApi::checkApply)
                .on("getEnableBusinessScope", SellerApi::getEnableBusinessScope)
                .on("getEnableStoreRegisterInfo", SellerApi::getEnableStoreRegisterInfo)
                .on("registerStore", SellerApi::registerStore)
                .on("getMyStoreInfo", SellerApi::getMyStoreInfo)
                .on("modifyMyStoreInfo", SellerApi::modifyMyStoreInfo)
                .on("getStoreWithdrawalCommission", SellerApi::getStoreWithdrawalCommission)
                .on("settlementAmount", SellerApi::settlementAmount)
                .on("getStoreGoodsList", SellerApi::getStoreGoodsList)
                .on("putawayGoods", SellerApi::putawayGoods)
                .on("uploadFiles", SellerApi::uploadFiles)
                .on("deleteImg", SellerApi::deleteImg);
    }

    /** The status of the user's store application; NOT_APPLIED when there is none. */
    static String checkApply(Request request, MallData data) {
        JSONObject application = data.find("storeApplications", "userId", request.param("userId"));
        JSONObject status = new JSONObject(true);
        status.put("status", application == null ? NOT_APPLIED : application.getIntValue("status"));
        return Reply.ok(status);
    }

    static String getEnableBusinessScope(Request request, MallData data) {
        return Reply.ok(MallData.page(data.where("businessScopes", row -> true),
                request.intParam("page", 1), request.intParam("pageSize", 20)));
    }

    /** The store rent types one may apply for. */
    static String getEnableStoreRegisterInfo(Request request, MallData data) {
        JSONObject info = new JSONObject(true);
        info.put("item", data.where("storeRegisterInfo", row -> true));
        return Reply.ok(info);
    }

    /**
     * Records the user's application (a new one, or the user's earlier one again, under review)
     * and answers the rent fee's payment: WeChat pay parameters or an Alipay order string. The fee
     * stays unpaid until the payment platform reports it.
     */
    static String registerStore(Request request, MallData data) throws Exception {
        String userId = request.param("userId");
        JSONObject rent = data.find("storeRegisterInfo", "id", request.param("storeRegisterId"));
        String payType = request.param("payType");
        if (userId == null || data.find("users", "id", userId) == null) {
            return Reply.fail("请先登录");
        }
        if (request.param("name") == null || request.param("picture") == null || request.param("certImages") == null) {
            return Reply.fail("店铺信息不完整");
        }
        if (data.find("businessScopes", "id", request.param("businessScopeId")) == null || rent == null) {
            return Reply.fail("请选择经营类型和店铺租金类型");
        }
        if (!"WechatAppPay".equals(payType) && !"AliPay".equals(payType)) {
            return Reply.fail("请选择支付方式");
        }
        JSONObject application = data.find("storeApplications", "userId", userId);
        JSONObject store = application == null ? null : data.find("stores", "id", application.get("storeId"));
        if (store == null) {
            store = new JSONObject(true);
            store.put("userId", Long.parseLong(userId));
            store.put("storeStar", 5);
            store.put("creationTime", System.currentTimeMillis());
            data.insert("stores", store);
        }
        for (String key : new String[]{"name", "customerServicePhone", "storeAddress", "discription", "storeCardName",
                "storeCardNumber", "authType", "bankCode", "picture", "certImages"}) {
            store.put(key, request.param(key));
        }
        store.put("businessScopeId", Long.parseLong(request.param("businessScopeId")));
        store.put("status", UNDER_REVIEW);
        if (application == null) {
            application = new JSONObject(true);
            application.put("userId", Long.parseLong(userId));
            application.put("storeId", store.getLongValue("id"));
            application.put("saleAmount", 0.0);
            application.put("banlancedSaleAmount", 0.0);
            application.put("unBanlancedSaleAmount", 0.0);
            data.insert("storeApplications", application);
        }
        String payOrderNo = "SR" + System.currentTimeMillis() + application.getLongValue("id");
        application.put("status", UNDER_REVIEW);
        application.put("storeRegisterId", rent.getLongValue("id"));
        application.put("fee", rent.getDoubleValue("fee"));
        application.put("payType", payType);
        application.put("paid", 0);
        application.put("payOrderNo", payOrderNo);
        application.put("creationTime", System.currentTimeMillis());

        JSONObject fee = new JSONObject(true);
        fee.put("orderNo", payOrderNo);
        fee.put("actualAmount", rent.getBigDecimal("fee"));
        fee.put("detailVos", JSON.parseArray("[{}]"));
        fee.getJSONArray("detailVos").getJSONObject(0).put("name", rent.getString("name"));
        JSONObject payParams = new JSONObject(true);
        payParams.put("obj", "WechatAppPay".equals(payType) ? Payments.wechat(data, fee) : Payments.alipay(data, fee));
        JSONObject obj = new JSONObject(true);
        obj.put("storeId", store.get("id"));
        obj.put("payOrderNo", payOrderNo);
        obj.put("payParams", payParams);
        JSONObject reply = JSON.parseObject(Reply.ok(obj));
        reply.put("payParams", "notpay");
        return reply.toJSONString();
    }

    /** The open store of the user, with its sales account, business scope and categories. */
    static String getMyStoreInfo(Request request, MallData data) {
        JSONObject application = data.find("storeApplications", "userId", request.param("userId"));
        if (application == null || application.getIntValue("status") != OPEN) {
            return Reply.fail("您还没有开通店铺");
        }
        JSONObject store = storeVo(data, data.find("stores", "id", application.get("storeId")));
        for (String key : new String[]{"saleAmount", "banlancedSaleAmount", "unBanlancedSaleAmount"}) {
            store.put(key, application.getDoubleValue(key));
        }
        JSONObject scope = data.find("businessScopes", "id", store.get("businessScopeId"));
        store.put("businessScopeName", scope == null ? "" : scope.getString("name"));
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        store.put("creationTime", day.format(new Date(store.getLongValue("creationTime"))));
        store.put("endTime", day.format(new Date(store.getLongValue("endTime"))));
        JSONArray categories = new JSONArray();
        for (JSONObject top : data.where("storeCategories", row -> row.getLongValue("storeId") == store.getLongValue("id")
                && row.getLongValue("parentId") == StoreApi.ALL_GOODS)) {
            JSONObject vo = categoryVo(data, top);
            JSONArray children = new JSONArray();
            for (JSONObject child : data.where("storeCategories", row -> row.getLongValue("parentId") == top.getLongValue("id"))) {
                children.add(categoryVo(data, child));
            }
            vo.put("categoriesVoList", children);
            categories.add(vo);
        }
        store.put("storeCategoriesVoList", categories);
        return Reply.ok(store);
    }

    private static JSONObject categoryVo(MallData data, JSONObject category) {
        JSONObject vo = new JSONObject(true);
        vo.put("id", category.get("id"));
        vo.put("name", category.get("name"));
        vo.put("parentId", category.getLongValue("parentId"));
        vo.put("picture", data.url(category.getString("picture")));
        return vo;
    }

    /** A store row as the app reads it: its pictures as URLs on this server. */
    static JSONObject storeVo(MallData data, JSONObject row) {
        JSONObject store = StartApi.copy(row);
        store.put("picture", data.url(store.getString("picture")));
        if (store.getString("certImages") != null) {
            StringBuilder images = new StringBuilder();
            for (String image : store.getString("certImages").split(",")) {
                images.append(images.length() > 0 ? "," : "").append(data.url(image));
            }
            store.put("certImages", images.toString());
        }
        return store;
    }

    /** Changes the store's picture, bank card and contact; absent values stay. */
    static String modifyMyStoreInfo(Request request, MallData data) {
        JSONObject store = data.find("stores", "id", request.param("id"));
        if (store == null) {
            return Reply.fail("店铺不存在");
        }
        for (String key : new String[]{"picture", "storeCardName", "storeCardNumber", "customerServicePhone",
                "storeAddress", "discription", "bankCode"}) {
            if (request.param(key) != null) {
                store.put(key, request.param(key));
            }
        }
        return Reply.ok("修改成功");
    }

    /** The commission in percent taken from a store's settlement, as text. */
    static String getStoreWithdrawalCommission(Request request, MallData data) {
        return Reply.ok(data.setting("storeWithdrawalCommission").getString("rate"));
    }

    /** Settles part of the store's unsettled sales, less the commission. */
    static String settlementAmount(Request request, MallData data) {
        JSONObject application = data.find("storeApplications", "storeId", request.param("storeId"));
        if (application == null || !application.getString("userId").equals(request.param("userId"))
                || application.getIntValue("status") != OPEN) {
            return Reply.fail("店铺不存在");
        }
        BigDecimal amount = new BigDecimal(request.param("unBanlancedSaleAmount")).setScale(2, BigDecimal.ROUND_HALF_UP);
        BigDecimal unsettled = application.getBigDecimal("unBanlancedSaleAmount");
        if (amount.signum() <= 0) {
            return Reply.fail("结算金额必须大于0");
        }
        if (amount.compareTo(unsettled) > 0) {
            return Reply.fail("结算金额不能大于未结算金额" + unsettled.setScale(2, BigDecimal.ROUND_HALF_UP));
        }
        BigDecimal fee = amount.multiply(data.setting("storeWithdrawalCommission").getBigDecimal("rate"))
                .divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_HALF_UP);
        application.put("unBanlancedSaleAmount", unsettled.subtract(amount).doubleValue());
        application.put("banlancedSaleAmount", application.getBigDecimal("banlancedSaleAmount").add(amount).doubleValue());
        JSONObject settlement = new JSONObject(true);
        settlement.put("storeId", application.get("storeId"));
        settlement.put("userId", application.get("userId"));
        settlement.put("amount", amount.doubleValue());
        settlement.put("fee", fee.doubleValue());
        settlement.put("creationTime", System.currentTimeMillis());
        data.insert("storeSettlements", settlement);
        return Reply.ok("结算申请已提交：结算" + amount + "元，手续费" + fee + "元，实际到账" + amount.subtract(fee) + "元");
    }

    /** The goods of the store that are on sale (isSale 1) or off sale (0). */
    static String getStoreGoodsList(Request request, MallData data) {
        int isSale = request.intParam("isSale", 1);
        JSONArray list = new JSONArray();
        for (JSONObject goods : data.where("goods", row -> row.getString("storeId").equals(request.param("storeId"))
                && row.getIntValue("isSale") == isSale)) {
            JSONObject item = HomeApi.goodsVo(data, goods);
            JSONObject category = storeCategory(data, goods);
            item.put("itemCategoryId", category == null ? null : category.get("id"));
            item.put("itemCategoryName", category == null ? "" : category.getString("name"));
            list.add(item);
        }
        return Reply.ok(list);
    }

    /** The store category that lists the goods, or null. */
    static JSONObject storeCategory(MallData data, JSONObject goods) {
        List<JSONObject> categories = data.where("storeCategories", row -> row.getJSONArray("itemIds") != null
                && row.getJSONArray("itemIds").contains(goods.getIntValue("id")));
        return categories.isEmpty() ? null : categories.get(0);
    }

    /** Puts one of the store's goods on sale or takes it off ({id, storeId, isSale}). */
    static String putawayGoods(Request request, MallData data) {
        JSONObject form = JSON.parseObject(request.param("formData"));
        JSONObject goods = data.find("goods", "id", form.get("id"));
        if (goods == null || !goods.getString("storeId").equals(form.getString("storeId"))) {
            return Reply.fail("商品不存在");
        }
        goods.put("isSale", form.getIntValue("isSale") == 1 ? 1 : 0);
        return Reply.ok(goods.getIntValue("isSale") == 1 ? "上架成功" : "下架成功");
    }

    /** Keeps each uploaded picture and answers the URLs it is served under, in upload order. */
    static String uploadFiles(Request request, MallData data) {
        List<String> names = request.files.get("files");
        if (names == null) {
            return Reply.fail("请选择图片");
        }
        JSONArray urls = new JSONArray();
        for (String name : names) {
            urls.add(keep(data, name));
        }
        return Reply.ok(urls);
    }

    private static String keep(MallData data, String fileName) {
        JSONObject upload = new JSONObject(true);
        upload.put("fileName", fileName);
        data.insert("uploads", upload);
        upload.put("url", data.url("/img/upload" + upload.getLongValue("id") + "_" + fileName));
        return upload.getString("url");
    }

    /** Deletes the uploaded picture whose URL ends with imgName; answers {code}. */
    static String deleteImg(Request request, MallData data) {
        String name = request.param("imgName");
        List<JSONObject> uploads = data.where("uploads", row -> name != null && row.getString("url").endsWith(name));
        data.table("uploads").removeAll(uploads);
        JSONObject reply = new JSONObject(true);
        reply.put("code", uploads.isEmpty() ? 404 : 200);
        return reply.toJSONString();
    }
}
