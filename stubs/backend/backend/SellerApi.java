package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The seller side: store applications (the store row holds the application's form, the
 * storeApplications row its status, fee and sales account), my shop, settlements, publishing goods
 * (goods rows with their skuCategories and itemSpecs, in the mall's item categories), and the
 * pictures uploaded for them.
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
                .on("getStoreGoodsDetails", SellerApi::getStoreGoodsDetails)
                .on("putawayGoods", SellerApi::putawayGoods)
                .on("getValueAddedServiceGoods", SellerApi::getValueAddedServiceGoods)
                .on("goodsHotOrder", SellerApi::goodsHotOrder)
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
        for (JSONObject top : data.where("categories", row -> row.getLongValue("parentId") == 0)) {
            JSONObject vo = categoryVo(data, top);
            JSONArray children = new JSONArray();
            for (JSONObject child : data.where("categories", row -> row.getLongValue("parentId") == top.getLongValue("id"))) {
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
        vo.put("picture", data.url(category.containsKey("picture") ? category.getString("picture") : "/img/category" + category.get("id") + ".png"));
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
            JSONObject category = data.find("categories", "id", goods.containsKey("itemCategoryId") ? goods.get("itemCategoryId") : goods.get("categoryId"));
            item.put("itemCategoryId", category == null ? null : category.get("id"));
            item.put("itemCategoryName", category == null ? "" : category.getString("name"));
            list.add(item);
        }
        return Reply.ok(list);
    }

    /**
     * Publishes a product of the seller's store with its SKU categories and the price and stock of
     * each combination (a new one, or the one of the id again; on sale as the form says); or, for a form of only
     * {id, storeId, isSale}, puts one of the store's goods on sale or takes it off.
     */
    static String putawayGoods(Request request, MallData data) {
        JSONObject form = JSON.parseObject(request.param("formData"));
        JSONObject goods = data.find("goods", "id", form.get("id"));
        if (!form.containsKey("name")) {
            if (goods == null || !goods.getString("storeId").equals(form.getString("storeId"))) {
                return Reply.fail("商品不存在");
            }
            goods.put("isSale", form.getIntValue("isSale") == 1 ? 1 : 0);
            return Reply.ok(goods.getIntValue("isSale") == 1 ? "上架成功" : "下架成功");
        }
        JSONObject application = data.find("storeApplications", "storeId", form.get("storeId"));
        if (application == null || !application.getString("userId").equals(form.getString("userId"))
                || application.getIntValue("status") != OPEN) {
            return Reply.fail("您还没有开通店铺");
        }
        JSONObject category = data.find("categories", "id", form.get("itemCategoryId"));
        JSONArray specs = form.getJSONArray("itemSpecsList");
        if (category == null || specs == null || specs.isEmpty()) {
            return Reply.fail(category == null ? "请选择商品分类" : "请添加商品规格");
        }
        for (Object spec : specs) {
            if (((JSONObject) spec).getDoubleValue("price") <= 0) {
                return Reply.fail("请设置" + ((JSONObject) spec).getString("spec") + "的价格");
            }
        }
        if (goods == null || !goods.getString("storeId").equals(form.getString("storeId"))) {
            goods = new JSONObject(true);
            goods.put("storeId", form.getLongValue("storeId"));
            goods.put("star", 5.0);
            goods.put("totalSale", 0);
            goods.put("recommended", 0);
            goods.put("isGroup", 0);
            goods.put("isTimeLimit", 0);
            goods.put("creationTime", System.currentTimeMillis());
            data.insert("goods", goods);
        }
        long itemId = goods.getLongValue("id");
        goods.put("itemCategoryId", category.getLongValue("id"));
        goods.put("categoryId", category.containsKey("parentId") ? category.getLongValue("parentId") : category.getLongValue("id"));
        for (String key : new String[]{"name", "picture", "pictures", "content", "tags", "mainTags", "shipments", "freight",
                "vSaleCount", "isHot"}) {
            goods.put(key, form.get(key));
        }
        goods.put("isSale", form.getIntValue("isSale"));

        List<JSONObject> oldCategories = data.where("skuCategories", row -> row.getLongValue("itemId") == itemId);
        data.table("skuCategories").removeAll(oldCategories);
        long skuId = 0;
        for (Object row : data.table("skuCategories")) {
            for (Object sku : ((JSONObject) row).getJSONArray("itemSkus")) {
                skuId = Math.max(skuId, ((JSONObject) sku).getLongValue("id"));
            }
        }
        for (JSONObject old : oldCategories) {
            for (Object sku : old.getJSONArray("itemSkus")) {
                skuId = Math.max(skuId, ((JSONObject) sku).getLongValue("id"));
            }
        }
        Map<String, Long> skuIds = new HashMap<>();
        for (Object row : form.getJSONArray("itemSkuCategoriesVoList")) {
            JSONObject vo = (JSONObject) row;
            JSONArray skus = new JSONArray();
            for (Object item : vo.getJSONArray("itemSkusList")) {
                JSONObject sku = new JSONObject(true);
                sku.put("id", ((JSONObject) item).getString("id") == null ? ++skuId : ((JSONObject) item).getLongValue("id"));
                sku.put("sku", ((JSONObject) item).getString("sku"));
                skus.add(sku);
                skuIds.put(vo.getString("name") + ":" + sku.getString("sku"), sku.getLongValue("id"));
            }
            JSONObject skuCategory = new JSONObject(true);
            skuCategory.put("itemId", itemId);
            skuCategory.put("name", vo.getString("name"));
            skuCategory.put("itemSkus", skus);
            data.insert("skuCategories", skuCategory);
        }

        data.table("itemSpecs").removeAll(data.where("itemSpecs", row -> row.getLongValue("itemId") == itemId));
        BigDecimal price = null;
        BigDecimal vipPrice = null;
        for (Object row : specs) {
            JSONObject vo = (JSONObject) row;
            StringBuilder specNo = new StringBuilder();
            StringBuilder values = new StringBuilder();
            for (String part : vo.getString("spec").split(";")) {
                specNo.append(specNo.length() > 0 ? "-" : "").append(skuIds.get(part));
                values.append(values.length() > 0 ? " " : "").append(part.substring(part.indexOf(':') + 1));
            }
            JSONObject spec = new JSONObject(true);
            spec.put("itemId", itemId);
            spec.put("spec", values.toString());
            spec.put("specNo", vo.getString("specNo") != null ? vo.getString("specNo") : specNo.toString());
            for (String key : new String[]{"price", "vipPrice", "superVipPrice", "stock", "picture"}) {
                spec.put(key, vo.get(key));
            }
            data.insert("itemSpecs", spec);
            price = price == null || vo.getBigDecimal("price").compareTo(price) < 0 ? vo.getBigDecimal("price") : price;
            vipPrice = vipPrice == null || vo.getBigDecimal("vipPrice").compareTo(vipPrice) < 0 ? vo.getBigDecimal("vipPrice") : vipPrice;
        }
        goods.put("price", price.doubleValue());
        goods.put("originalPrice", price.doubleValue());
        goods.put("vipPrice", vipPrice.doubleValue());
        return Reply.ok("发布成功");
    }

    /** The hot-ranking places (sku) with their day options (spec: the days) and prices. */
    static String getValueAddedServiceGoods(Request request, MallData data) {
        JSONArray places = new JSONArray();
        for (JSONObject row : data.where("hotRankingPlaces", place -> true)) {
            JSONArray specs = new JSONArray();
            for (Object option : row.getJSONArray("dayOptions")) {
                JSONObject spec = new JSONObject(true);
                spec.put("id", ((JSONObject) option).get("id"));
                spec.put("itemId", row.get("id"));
                spec.put("price", ((JSONObject) option).getDoubleValue("price"));
                spec.put("spec", ((JSONObject) option).getString("days"));
                specs.add(spec);
            }
            JSONObject place = new JSONObject(true);
            place.put("id", row.get("id"));
            place.put("sku", row.getString("name"));
            place.put("serviceGoodSpecVos", specs);
            places.add(place);
        }
        return Reply.ok(places);
    }

    /**
     * Records a hot-ranking order of the goods (itemId) for the place (locationId) and its day
     * option (onDayId), at the option's price, and answers obj.payParams: WeChat pay parameters
     * (payType 5) or an Alipay order string (2). The order stays unpaid, and the goods unranked,
     * until the payment platform reports it.
     */
    static String goodsHotOrder(Request request, MallData data) throws Exception {
        JSONObject goods = data.find("goods", "id", request.param("itemId"));
        JSONObject place = data.find("hotRankingPlaces", "id", request.param("locationId"));
        JSONObject option = null;
        for (Object row : place == null ? new JSONArray() : place.getJSONArray("dayOptions")) {
            if (((JSONObject) row).getString("id").equals(request.param("onDayId"))) {
                option = (JSONObject) row;
            }
        }
        int payType = request.intParam("payType", 0);
        if (goods == null) {
            return Reply.fail("商品不存在");
        }
        if (option == null) {
            return Reply.fail("请选择热卖位置和天数");
        }
        if (payType != 5 && payType != 2) {
            return Reply.fail("请选择支付方式");
        }
        JSONObject order = new JSONObject(true);
        order.put("storeId", goods.get("storeId"));
        order.put("itemId", goods.get("id"));
        order.put("locationId", place.get("id"));
        order.put("days", option.getIntValue("days"));
        order.put("price", option.getDoubleValue("price"));
        order.put("payType", payType);
        order.put("paid", 0);
        order.put("creationTime", System.currentTimeMillis());
        data.insert("hotGoodsOrders", order);
        order.put("orderNo", "HG" + System.currentTimeMillis() + order.getLongValue("id"));

        JSONObject fee = new JSONObject(true);
        fee.put("orderNo", order.getString("orderNo"));
        fee.put("actualAmount", option.getBigDecimal("price"));
        fee.put("detailVos", JSON.parseArray("[{}]"));
        fee.getJSONArray("detailVos").getJSONObject(0).put("name", place.getString("name") + " " + option.getString("days") + "天");
        JSONObject reply = new JSONObject(true);
        reply.put("payParams", payType == 5 ? Payments.wechat(data, fee) : Payments.alipay(data, fee));
        return Reply.ok(reply);
    }

    /** A product of the store as the add-goods screens edit it: its SKU categories and specs. */
    static String getStoreGoodsDetails(Request request, MallData data) {
        JSONObject goods = data.find("goods", "id", request.param("itemId"));
        if (goods == null) {
            return Reply.fail("商品不存在");
        }
        JSONObject bean = HomeApi.goodsVo(data, goods);
        bean.put("itemCategoryId", goods.containsKey("itemCategoryId") ? goods.get("itemCategoryId") : goods.get("categoryId"));
        bean.put("userId", data.find("stores", "id", goods.get("storeId")).get("userId"));
        JSONArray skuCategories = new JSONArray();
        for (JSONObject row : data.where("skuCategories", c -> c.getLongValue("itemId") == goods.getLongValue("id"))) {
            JSONObject vo = new JSONObject(true);
            vo.put("id", row.getString("id"));
            vo.put("name", row.getString("name"));
            vo.put("itemSkusList", row.getJSONArray("itemSkus"));
            skuCategories.add(vo);
        }
        bean.put("itemSkuCategoriesVoList", skuCategories);
        JSONArray specs = new JSONArray();
        for (JSONObject row : data.where("itemSpecs", c -> c.getLongValue("itemId") == goods.getLongValue("id"))) {
            JSONObject spec = StartApi.copy(row);
            spec.put("picture", data.url(spec.getString("picture")));
            specs.add(spec);
        }
        bean.put("itemSpecsList", specs);
        return Reply.ok(bean);
    }

    /** Keeps each uploaded picture (as the account's upload does) and answers their URLs, in upload order. */
    static String uploadFiles(Request request, MallData data) {
        List<String> names = request.files.get("files");
        if (names == null) {
            return Reply.fail("请选择图片");
        }
        JSONArray urls = new JSONArray();
        for (int i = 0; i < names.size(); i++) {
            JSONObject upload = new JSONObject(true);
            upload.put("fileName", names.get(i));
            upload.put("url", data.url(data.keepUpload(request.fileContents.get("files").get(i))));
            data.insert("uploads", upload);
            urls.add(upload.getString("url"));
        }
        return Reply.ok(urls);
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
