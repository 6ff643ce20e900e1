/*
 * Wraps each server endpoint of the shopping app in a static method. Most methods copy their
 * arguments into a new RequestParams under the field names that endpoint uses, then pass the
 * params, an InterfaceConfig endpoint constant and the caller's ObjectHandler to MyHttp.get,
 * MyHttp.post or MyHttp.doGet. Nothing is returned, so any result reaches the caller only through
 * the handler, whose type argument is the result type the caller asks for. Other methods take a
 * RequestParams the caller has already filled, or a URL string, and forward it untouched, so the
 * field names for those calls live with the caller. No method here depends on another being called
 * first, and the static debug flag is the only mutable state.
 */
package io.dcloud.H5B3E0512.model;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.example.itemlib.bean.AddGoodsBean;
import com.example.itemlib.bean.AddressBean;
import com.example.itemlib.bean.AdvertisingBean;
import com.example.itemlib.bean.AllDianpuBean;
import com.example.itemlib.bean.ApplyHotGoodsBean;
import com.example.itemlib.bean.BanksBean;
import com.example.itemlib.bean.BanksCardBean;
import com.example.itemlib.bean.CheckApplyBean;
import com.example.itemlib.bean.ComissionBean;
import com.example.itemlib.bean.EnableBusinessScopeBean;
import com.example.itemlib.bean.EnableStore;
import com.example.itemlib.bean.FirstDialogBean;
import com.example.itemlib.bean.FootprintBean;
import com.example.itemlib.bean.GetStoreVo;
import com.example.itemlib.bean.GoodsBean;
import com.example.itemlib.bean.GoodsClassificationBean;
import com.example.itemlib.bean.GoodsClassifyBean;
import com.example.itemlib.bean.GoodsEvaluationBean;
import com.example.itemlib.bean.GoodsItemBean;
import com.example.itemlib.bean.GroupShopOrderBean;
import com.example.itemlib.bean.HaoHuoShiPingBean;
import com.example.itemlib.bean.ItemShowVo;
import com.example.itemlib.bean.MainHomeDataBean;
import com.example.itemlib.bean.MessageBean;
import com.example.itemlib.bean.MyUserInfoBean;
import com.example.itemlib.bean.OrderBean;
import com.example.itemlib.bean.OrderConfigBean;
import com.example.itemlib.bean.OrderLogisticsBean;
import com.example.itemlib.bean.ReflectListBean;
import com.example.itemlib.bean.RefundInfo;
import com.example.itemlib.bean.RefundItemBean;
import com.example.itemlib.bean.ShopCarBean;
import com.example.itemlib.bean.StatusCountBean;
import com.example.itemlib.bean.StoreDetailsBean;
import com.example.itemlib.bean.StoreFavoritesDataBean;
import com.example.itemlib.bean.StoreGoodsListBean;
import com.example.itemlib.bean.StoreInfoBean;
import com.example.itemlib.bean.StoreInfosBean;
import com.example.itemlib.bean.TeamBean;
import com.example.itemlib.bean.UpdateAppBean;
import com.example.itemlib.bean.UserFavoritesDataBean;
import com.example.itemlib.bean.UserInfoBean;
import com.example.itemlib.bean.UserWalletBean;
import com.example.mylib.HttpCore.MyHttp;
import com.example.mylib.HttpCore.ObjectHandler;
import com.example.mylib.HttpCore.RequestParams;

import io.dcloud.H5B3E0512.apption.InterfaceConfig;
import io.dcloud.H5B3E0512.bean.BannersVo;
import io.dcloud.H5B3E0512.bean.RecommendedCategoryProductListVo;
import io.dcloud.H5B3E0512.view.bean.RecommendedItemBean;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

/**
 * Instances carry nothing, and every request method is static, so none of them needs an object.
 */
public class DataControl {

    public static final String TAG = "DemoHelper";
    /**
     * Held statically, so a value set through setIsDebug is seen by every later caller of isDebug
     * in the process until it is set again. It starts as false.
     */
    private static boolean isDebug = false;

    public static boolean isDebug() {
        return isDebug;
    }

    public static void setIsDebug(boolean isDebug) {
        DataControl.isDebug = isDebug;
    }

    /**
     * The context argument is not stored, so building an instance has no effect on the static
     * requests below.
     */
    public DataControl(Context context) {
    }

    /**
     * Reads the integer under the key stats and counts exactly 1 as success: {"stats":1} gives
     * true, while {"stats":0} or {"stats":2} gives false. getInteger yields a boxed Integer, so if
     * the key is absent, unboxing it into the int throws NullPointerException instead of returning
     * false.
     */
    private static boolean isSucc(JSONObject result) {
        int statecode = result.getInteger("stats");

        return statecode == 1;
    }

    /**
     * Returns a new, empty RequestParams on every call, so no two requests share one parameter
     * object.
     */
    private static RequestParams getRequestParams(Context context) {
        RequestParams params = new RequestParams();
        //此处可以添加一些公有参数
        return params;
    }

    /**
     * The phone number goes out as userPhoneNumber here, while register, sendCode and setPassword
     * send it as phoneNumber. Key names differ from endpoint to endpoint, so copy them exactly
     * when adding a call.
     */
    public static void PWDLogin(Context context, String phone, String pwd, final ObjectHandler<UserInfoBean> handler) {
        RequestParams params = new RequestParams();
        params.put("userPhoneNumber", phone);
        params.put("password", pwd);
        MyHttp.post(InterfaceConfig.login, params, handler);
    }

    /**
     * 注册
     */
    public static void register(String phone, String pwd, String sms, final ObjectHandler<JSONObject> handler) {
        // sourceUserId is always sent as the string "0". The other three fields come straight from
        // the arguments with no checks, so an empty SMS code is sent as given.
        RequestParams params = new RequestParams();
        params.put("sourceUserId", "0");
        params.put("phoneNumber", phone);
        params.put("password", pwd);
        params.put("smsCode", sms);
        MyHttp.post(InterfaceConfig.register, params, handler);
    }

    /**
     * 共同获取验证码的接口
     */
    public static void sendCode(String mobile, final ObjectHandler<String> handler) {
        RequestParams params = new RequestParams();
        params.put("phoneNumber", mobile);
        MyHttp.post(InterfaceConfig.sendCode, params, handler);
    }

    /**
     * 获取accessToken
     */
    public static void getAccessToken(String code, final ObjectHandler<String> handler) {
        // The code is sent through MyHttp.get, unlike the login and registration calls above,
        // which use post.
        RequestParams params = new RequestParams();
        params.put("code", code);
        MyHttp.get(InterfaceConfig.accessToken, params, handler);
    }

    /**
     * 设置密码
     */
    public static void setPassword(String phone, String pwd, String sms, final ObjectHandler<JSONObject> handler) {
        // Sends the same phone, password and SMS fields as register, without sourceUserId.
        RequestParams params = new RequestParams();
        params.put("phoneNumber", phone);
        params.put("password", pwd);
        params.put("smsCode", sms);
        MyHttp.post(InterfaceConfig.setPassword, params, handler);
    }

    /**
     * 获取商品详细信息
     *
     * @param itemId 商品ID
     */
    public static void getGoodsDetails(String itemId, String userId, final ObjectHandler<GoodsBean> handler) {
        // The item id goes out under the plain key id, together with the user id.
        RequestParams params = new RequestParams();
        params.put("id", itemId);
        params.put("userId", userId);
        MyHttp.get(InterfaceConfig.getGoodsDetails, params, handler);
    }

    /**
     * 获取首页数据
     */
    public static void getHomePageData(String versionCode, final ObjectHandler<MainHomeDataBean> handler) {
        RequestParams params = new RequestParams();
        // storeId is fixed in code here, and only versionCode comes from the caller.
        params.put("storeId", "1");
        params.put("versionCode", versionCode);
        MyHttp.get(InterfaceConfig.getHomePageData, params, handler);
    }

    /**
     * 获取推荐分类下的商品列表
     */
    public static void getRecommendedCategoryProductList(final ObjectHandler<RecommendedCategoryProductListVo> handler) {
        // No fields are added, so the request carries only the endpoint. getGoodsClassify,
        // getAdvertising, homeDisplayPicture, updateApp and getAppAlert work the same way.
        RequestParams params = new RequestParams();
        MyHttp.get(InterfaceConfig.getRecommendedCategoryProductList, params, handler);
    }

    /**
     * 获取门店首页信息
     *
     */
    public static void getHome(String storeId, String userId, final ObjectHandler<StoreDetailsBean> handler) {
        // Sends the same storeId and userId pair as getStores, but to the getHome endpoint, and
        // reads the reply as a StoreDetailsBean.
        RequestParams params = new RequestParams();
        params.put("storeId", storeId);
        params.put("userId", userId);
        MyHttp.get(InterfaceConfig.getHome, params, handler);
    }

    /**
     * 获取订单详情
     */
    public static void getOrderDetails(String orderId, final ObjectHandler<OrderBean> handler) {
        // Keyed by orderId, whereas cancelOrder sends an order id under the key id.
        RequestParams params = new RequestParams();
        params.put("orderId", orderId);
        MyHttp.get(InterfaceConfig.GetOrder, params, handler);
    }

    /**
     * 获取门店信息
     */
    public static void getStores(String storeId, String userId, final ObjectHandler<GetStoreVo> handler) {
        // Uses the same endpoint as the getStores overload that takes a RequestParams. This one
        // builds storeId and userId itself and asks for a single GetStoreVo instead of an
        // AllDianpuBean. Java picks the overload by argument types at compile time.
        RequestParams params = new RequestParams();
        params.put("storeId", storeId);
        params.put("userId", userId);
        MyHttp.get(InterfaceConfig.getStores, params, handler);
    }

    /**
     * Adds an item favourite by posting userId and itemId to collectItem. cannalUserFavorites
     * sends the same two keys to notCollectItem.
     */
    public static void FavoriteGoods(String userId, String itemId, final ObjectHandler<JSONObject> handler) {
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("itemId", itemId);
        MyHttp.post(InterfaceConfig.collectItem, params, handler);
    }

    /**
     * 添加购物车
     *
     */
    public static void addShoppingCartItem(String goodsId, String num, String userId, final ObjectHandler<JSONObject> handler) {
        // goodsId goes out under the key itemSpecId, and qty is sent as the text given, e.g. "2".
        RequestParams params = new RequestParams();
        params.put("itemSpecId", goodsId);
        params.put("qty", num);
        params.put("userId", userId);
        MyHttp.post(InterfaceConfig.addShoppingCartItem, params, handler);
    }

    /**
     * 生成订单
     *
     */
    public static void buy(String goodsId, String num, String userId, final ObjectHandler<OrderConfigBean> handler) {
        // The spec key here is spelled ItemSpecId with a capital I, which groupBuy, rushBuy and
        // partinGroupBuy also use. addShoppingCartItem and configbuy spell it itemSpecId.
        RequestParams params = new RequestParams();
        params.put("ItemSpecId", goodsId);
        params.put("qty", num);
        params.put("userId", userId);
        MyHttp.post(InterfaceConfig.buy, params, handler);
    }

    /**
     * 获取收货地址列表
     *
     */
    public static void getAddressList(String userId, final ObjectHandler<ArrayList<AddressBean>> handler) {
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        MyHttp.get(InterfaceConfig.getUserAddresses, params, handler);
    }

    /**
     * 设置默认收货地址
     *
     */
    public static void setDefaultUserAddress(String userId, String addressId, final ObjectHandler<ArrayList<AddressBean>> handler) {
        RequestParams params = new RequestParams();
        // The address id is sent under id. The handler is typed to receive a list of addresses,
        // the same type getAddressList uses.
        params.put("id", addressId);
        params.put("userId", userId);
        MyHttp.post(InterfaceConfig.setDefaultUserAddress, params, handler);
    }

    /**
     * 删除收货地址
     *
     */
    public static void removeUserAddress(String userId, String addressId, final ObjectHandler<ArrayList<AddressBean>> handler) {
        // Removal goes through MyHttp.get with the same id and userId keys as
        // setDefaultUserAddress.
        RequestParams params = new RequestParams();
        params.put("id", addressId);
        params.put("userId", userId);
        MyHttp.get(InterfaceConfig.removeUserAddress, params, handler);
    }

    /**
     * 添加收货地址
     *
     */
    public static void addCommomAddress(RequestParams params, final ObjectHandler<ArrayList<AddressBean>> handler) {
        // The caller builds every address field, and the params are posted exactly as given.
        MyHttp.post(InterfaceConfig.saveUserAddress, params, handler);
    }

    /**
     * 取消订单
     *
     */
    public static void cancelOrder(String orderId, final ObjectHandler<JSONObject> handler) {
        RequestParams params = new RequestParams();
        // The order id goes under the key id, not orderId.
        params.put("id", orderId);
        MyHttp.post(InterfaceConfig.cancelOrder, params, handler);
    }

    /**
     * 设置收货地址
     *
     */
    public static void setOrderShipping(String orderId, String shippingType, String receiver, String receiverPhone, String receiverAddress, final ObjectHandler<OrderConfigBean> handler) {
        RequestParams params = new RequestParams();
        params.put("orderId", orderId);
        params.put("shippingType", "Post3H");
        params.put("receiver", receiver);
        params.put("receiverPhone", receiverPhone);
        params.put("receiverAddress", receiverAddress);
        MyHttp.post(InterfaceConfig.setOrderShipping, params, handler);
    }

    /**
     * 调起支付
     *
     */
    public static void pay(String id, String message, String couponId, int type, final ObjectHandler<JSONObject> handler) {
        // type is turned into text by string concatenation, so 2 becomes "2". message and couponId
        // are forwarded as given.
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("message", message);
        params.put("payType", "" + type);
        params.put("couponId", couponId);
        MyHttp.post(InterfaceConfig.payOrder, params, handler);
    }

    /**
     * 获取购物车信息
     *
     */
    public static void getShoppingCart(String userId, final ObjectHandler<ShopCarBean> handler) {
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        MyHttp.get(InterfaceConfig.getShoppingCart, params, handler);
    }

    /**
     * 编辑购物车
     *
     */
    public static void editShoppingCartItem(final String shoppingCartId, final String qty, final String userId, final ObjectHandler<JSONObject> handler) {
        RequestParams params = new RequestParams();
        params.put("shoppingCartId", shoppingCartId);
        params.put("qty", qty);
        MyHttp.post(InterfaceConfig.editShoppingCartItem, params, handler);
    }

    /**
     * 删除购物车
     *
     */
    public static void removeShoppingCartItems(String ids, String storeId, final ObjectHandler<JSONObject> handler) {
        // ids is one string sent under shoppingCartIds, the same key settle uses for the selected
        // cart entries.
        RequestParams params = new RequestParams();
        params.put("shoppingCartIds", ids);
        params.put("storeId", storeId);
        MyHttp.post(InterfaceConfig.removeShoppingCartItems, params, handler);
    }

    /**
     * 结算
     *
     */
    public static void settle(String userId, String shoppingCartIds, String storeId, final ObjectHandler<OrderConfigBean> handler) {
        // The handler receives an OrderConfigBean, the same result type as buy, groupBuy, rushBuy,
        // configbuy and partinGroupBuy.
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("shoppingCartIds", shoppingCartIds);
        params.put("storeId", storeId);
        MyHttp.post(InterfaceConfig.settle, params, handler);

    }

    /**
     * 获取商品分类
     *
     */
    public static void getItemCategories(String storeId, String itemCategoryId, final ObjectHandler<ArrayList<GoodsClassificationBean>> handler) {
        RequestParams params = new RequestParams();
        params.put("storeId", storeId);
        // TextUtils.isEmpty is true for both null and "", so in either case itemCategoryId is left
        // out altogether instead of being sent blank. A value such as "12" is added.
        if (!TextUtils.isEmpty(itemCategoryId)) {
            params.put("itemCategoryId", itemCategoryId);
        }
        MyHttp.get(InterfaceConfig.getItemCategories, params, handler);
    }

    /**
     * 获取商品列表
     *
     */
    public static void getItems(RequestParams params, final ObjectHandler<ArrayList<GoodsItemBean>> handler) {
        // Every query field comes from the caller's params. Nothing is added here.
        MyHttp.get(InterfaceConfig.getItems, params, handler);
    }

    /**
     * 获取钱包相关信息
     *
     */
    public static void getUserWalletSum(String userId, final ObjectHandler<JSONObject> handler) {
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        MyHttp.get(InterfaceConfig.getUserWalletSum, params, handler);
    }

    /**
     * 获取钱包详情
     */
    public static void getUserWalletDetail(RequestParams params, final ObjectHandler<UserWalletBean> handler) {
        MyHttp.get(InterfaceConfig.getUserWalletDetail, params, handler);
    }

    /**
     * 获取团队信息
     *
     */
    public static void getSpreadUsers(String userId, String spreadLevel, int pageNum, final ObjectHandler<TeamBean> handler) {
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("spreadLevel", spreadLevel);
        // pageNum is the caller's int, but pageSize is fixed at 10, so each call asks for pages of
        // ten and the caller chooses only which page.
        params.put("pageNum", pageNum);
        params.put("pageSize", "10");
        MyHttp.get(InterfaceConfig.getSpreadUsers, params, handler);
    }

    /**
     * 获取可提现资金
     *
     */
    public static void getUserCommisions(RequestParams params, final ObjectHandler<ComissionBean> handler) {
        MyHttp.get(InterfaceConfig.getUserCommisions, params, handler);
    }

    /**
     * 获取资金提现列表
     *
     */
    public static void getUserCashes(RequestParams params, final ObjectHandler<ReflectListBean> handler) {
        MyHttp.get(InterfaceConfig.getUserCashes, params, handler);
    }

    /**
     * 获取银行列表
     *
     */
    public static void getBanks(final ObjectHandler<BanksBean> handler) {
        RequestParams params = new RequestParams();
        params.put("w", "15369");
        MyHttp.get(InterfaceConfig.getBanks, params, handler);
    }

    /**
     * 获取银行卡信息
     *
     */
    public static void getUserCards(String userId, final ObjectHandler<BanksCardBean> handler) {
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        MyHttp.get(InterfaceConfig.getUserCards, params, handler);
    }

    /**
     * 提现
     *
     */
    public static void cash(String userId, String cardName, String cardNumber, String bankCode, String amount, String cashType, final ObjectHandler<JSONObject> handler) {
        // All six values go out as strings exactly as passed. amount is not parsed or rounded
        // here, so "100.5" is sent as "100.5".
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("cardName", cardName);
        params.put("cardNumber", cardNumber);
        params.put("bankCode", bankCode);
        params.put("amount", amount);
        params.put("cashType", cashType);
        MyHttp.post(InterfaceConfig.cash, params, handler);
    }

    /**
     * 保存新的银行卡
     *
     */
    public static void saveUserCard(final RequestParams params, final ObjectHandler<JSONObject> handler) {
        MyHttp.post(InterfaceConfig.saveUserCard, params, handler);
    }

    /**
     * The store id arrives as id and is sent under storeId. cannalStorerFavorites posts the same
     * two keys to notFavoriteStore.
     */
    public static void favoriteStore(String id, String userId, final ObjectHandler<JSONObject> handler) {
        RequestParams params = new RequestParams();
        params.put("storeId", id);
        params.put("userId", userId);
        MyHttp.post(InterfaceConfig.favoriteStore, params, handler);
    }

    /**
     * 获取秒杀列表
     */
    public static void getLimitItems(RequestParams params, final ObjectHandler<ArrayList<GoodsItemBean>> handler) {
        MyHttp.get(InterfaceConfig.getLimitItems, params, handler);
    }

    /**
     * 拼团-生成订单
     *
     */
    public static void groupBuy(String userId, String ItemSpecId, String qty, final ObjectHandler<OrderConfigBean> handler) {
        // Posts the same three fields and key spelling as buy, to the group-purchase endpoint.
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("ItemSpecId", ItemSpecId);
        params.put("qty", qty);
        MyHttp.post(InterfaceConfig.groupBuy, params, handler);
    }

    /**
     * 秒杀-生成订单
     *
     */
    public static void rushBuy(final String userId, final String itemSpecId, String qty, final ObjectHandler<OrderConfigBean> handler) {
        // Uses the same fields as groupBuy, and only the endpoint differs.
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("ItemSpecId", itemSpecId);
        params.put("qty", qty);
        MyHttp.post(InterfaceConfig.rushBuy, params, handler);
    }

    /**
     * The endpoint is the url argument, not an InterfaceConfig constant. The spec key here is
     * itemSpecId with a lower-case i, while buy, groupBuy and rushBuy send ItemSpecId.
     */
    public static void configbuy(final String url, String userId, String itemSpecId, String qty, final ObjectHandler<OrderConfigBean> handler) {
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("itemSpecId", itemSpecId);
        params.put("qty", qty);
        MyHttp.post(url, params, handler);
    }

    /**
     * 加入拼团
     *
     */
    public static void partinGroupBuy(String groumOrderId, String userId, String ItemSpecId, String qty, final ObjectHandler<OrderConfigBean> handler) {
        // groumOrderId is sent under groupOrderId, the key getGroupOrder looks up by. The other
        // three fields match groupBuy.
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("ItemSpecId", ItemSpecId);
        params.put("qty", qty);
        params.put("groupOrderId", groumOrderId);
        MyHttp.post(InterfaceConfig.partinGroupBuy, params, handler);
    }

    /**
     * 根据拼团订单id查询拼团订单
     *
     */
    public static void getGroupOrder(String groupOrderId, final ObjectHandler<GroupShopOrderBean> handler) {
        RequestParams params = new RequestParams();
        // One of two lookups that return a GroupShopOrderBean. This one looks up by group-order
        // id, and getGroupOrderByOrderId looks up by the ordinary order id.
        params.put("groupOrderId", groupOrderId);
        MyHttp.get(InterfaceConfig.getGroupOrder, params, handler);
    }

    /**
     * 根据订单id查询拼团订单
     *
     */
    public static void getGroupOrderByOrderId(String orderId, final ObjectHandler<GroupShopOrderBean> handler) {
        RequestParams params = new RequestParams();
        params.put("orderId", orderId);
        MyHttp.get(InterfaceConfig.getGroupOrderByOrderId, params, handler);
    }

    /**
     * 获取订单列表
     */
    public static void getOrders(RequestParams params, final ObjectHandler<ArrayList<OrderBean>> handler) {
        MyHttp.get(InterfaceConfig.getOrders, params, handler);
    }

    /**
     * 确认收货
     */
    public static void ConfirmGet(String orderId, final ObjectHandler<JSONObject> handler) {

        RequestParams params = new RequestParams();
        // Keyed by orderId, like getOrderDetails.
        params.put("orderId", orderId);
        MyHttp.post(InterfaceConfig.confirmGet, params, handler);
    }

    /**
     * 获取用户信息
     */
    public static void getMyUserInfo(String userId, final ObjectHandler<MyUserInfoBean> handler) {
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        MyHttp.get(InterfaceConfig.getMyUserInfo, params, handler);
    }

    /**
     * 获取门店列表
     */
    public static void getStores(RequestParams params, final ObjectHandler<AllDianpuBean> handler) {
        // Shares InterfaceConfig.getStores with the two-string overload, but forwards caller-built
        // params and reads the reply as an AllDianpuBean.
        MyHttp.get(InterfaceConfig.getStores, params, handler);
    }

    /**
     * 获取用户相应圈层列表
     */
    public static void getAllUserCrowd(String userId, String url, final ObjectHandler<AllDianpuBean> handler) {
        // The endpoint comes from the caller, so this one method can serve several crowd lists.
        // Only userId is added, and the reply is read as an AllDianpuBean.
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        MyHttp.get(url, params, handler);
    }

    /**
     * 上传图片
     *
     */
    public static void uploadImage(File file, final ObjectHandler<String> handler) {
        RequestParams params = new RequestParams();
        // If params.put throws FileNotFoundException, the trace is printed and execution carries
        // on, so the post below is still made with whatever params then holds.
        try {
            params.put("file", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        MyHttp.post(InterfaceConfig.upload, params, handler);
    }

    /**
     * Puts the whole list under the single key files and posts it to uploadFiles. The handler is
     * typed for a list of strings. A FileNotFoundException is printed and the post still goes
     * ahead, as in uploadImage.
     */
    public static void uploadImages(ArrayList<File> list, final ObjectHandler<ArrayList<String>> handler) {
        RequestParams params = new RequestParams();
        try {
            params.put("files", list);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        MyHttp.post(InterfaceConfig.uploadFiles, params, handler);
    }

    /**
     * 更改用户信息
     */
    public static void changMyInfo(String userId, String avater, String nickName, final ObjectHandler<UserInfoBean> handler) {
        // avater is sent as avatar and nickName as name. The handler is typed for a UserInfoBean,
        // the same type PWDLogin uses.
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("avatar", avater);
        params.put("name", nickName);
        MyHttp.post(InterfaceConfig.modifyUser, params, handler);
    }

    /**
     * 获取商品评价列表接口
     *
     */
    public static void getItemComments(RequestParams params, final ObjectHandler<ArrayList<GoodsEvaluationBean>> handler) {
        MyHttp.get(InterfaceConfig.getItemComments, params, handler);
    }

    /**
     * 提交评价
     *
     */
    public static void commentOrder(RequestParams params, final ObjectHandler<JSONObject> handler) {
        MyHttp.post(InterfaceConfig.commentOrder, params, handler);
    }

    /**
     * 获取入驻经营范围接口
     *
     */
    public static void getEnableBusinessScope(final ObjectHandler<ArrayList<EnableBusinessScopeBean>> handler) {
        // Only page 1 with 20 entries is requested, and there is no argument for later pages. The
        // page key here is page, not pageNum as in the other lists.
        RequestParams params = new RequestParams();
        params.put("page", "1");
        params.put("pageSize", "20");
        MyHttp.get(InterfaceConfig.getEnableBusinessScope, params, handler);
    }

    public static void getEnableStoreRegisterInfo(final ObjectHandler<EnableStore> handler) {
        RequestParams params = new RequestParams();
        String pageNum = "1";
        params.put("3213", pageNum);
        MyHttp.get(InterfaceConfig.getEnableStoreRegisterInfo, params, handler);
    }

    /**
     * 获取商品收藏列表
     *
     */
    public static void getUserFavorites(String userId, final ObjectHandler<UserFavoritesDataBean> handler) {
        // Only the first page of 30 favourites is requested. getStoresFavorite and
        // getUserFavoriteStoreVos use the same fixed paging.
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("pageNum", "1");
        params.put("pageSize", "30");
        MyHttp.get(InterfaceConfig.getUserFavorites, params, handler);
    }

    /**
     * 获取门店收藏列表
     */
    public static void getStoresFavorite(String userId, final ObjectHandler<StoreFavoritesDataBean> handler) {
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("pageNum", "1");
        params.put("pageSize", "30");
        MyHttp.get(InterfaceConfig.getUserFavoriteStores, params, handler);
    }

    /**
     * 获取收藏门店列表
     */
    public static void getUserFavoriteStoreVos(String userId, final ObjectHandler<ArrayList<GetStoreVo>> handler) {
        // Uses the same userId and fixed paging as getStoresFavorite, but a different endpoint,
        // and reads the reply as a list of GetStoreVo.
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("pageNum", "1");
        params.put("pageSize", "30");
        MyHttp.get(InterfaceConfig.getUserFavoriteStoreVos, params, handler);
    }

    /**
     * 取消商品收藏
     */
    public static void cannalUserFavorites(String userId, String itemId, final ObjectHandler<String> handler) {
        // Sends the same userId and itemId pair as FavoriteGoods, through MyHttp.get, to
        // notCollectItem.
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("itemId", itemId);
        MyHttp.get(InterfaceConfig.notCollectItem, params, handler);
    }

    /**
     * 取消门店收藏
     */
    public static void cannalStorerFavorites(String userId, String storeId, final ObjectHandler<String> handler) {
        // Posts userId and storeId to notFavoriteStore, the same keys favoriteStore sends.
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("storeId", storeId);
        MyHttp.post(InterfaceConfig.notFavoriteStore, params, handler);
    }

    /**
     * 注册门店
     */
    public static void registerStore(RequestParams params, final ObjectHandler<JSONObject> handler) {
        MyHttp.post(InterfaceConfig.registerStore, params, handler);
    }

    /**
     * 提交退款请求
     */
    public static void refund(RequestParams params, final ObjectHandler<JSONObject> handler) {
        MyHttp.post(InterfaceConfig.refund, params, handler);
    }

    /**
     * 提前退款，获取退款商品信息
     */
    public static void getRefundItem(String orderDetailId, final ObjectHandler<RefundItemBean> handler) {
        RequestParams params = new RequestParams();
        // Both this method and getRefundInfo are keyed by orderDetailId. cancelRefund is the one
        // that takes a refundId.
        params.put("orderDetailId", orderDetailId);
        MyHttp.get(InterfaceConfig.getRefundItem, params, handler);
    }

    /**
     * 获取退款单的信息
     */
    public static void getRefundInfo(String orderDetailId, final ObjectHandler<RefundInfo> handler) {
        RequestParams params = new RequestParams();
        params.put("orderDetailId", orderDetailId);
        MyHttp.get(InterfaceConfig.getRefundInfo, params, handler);
    }

    /**
     * 取消退款
     */
    public static void cancelRefund(String refundId, final String userId, final ObjectHandler<JSONObject> handler) {
        // Needs both the refundId and the userId, sent through MyHttp.get.
        RequestParams params = new RequestParams();
        params.put("refundId", refundId);
        params.put("userId", userId);
        MyHttp.get(InterfaceConfig.cancelRefund, params, handler);
    }

    /**
     * 获取物流信息
     */
    public static void getOrderLogistics(String orderId, final ObjectHandler<OrderLogisticsBean> handler) {
        RequestParams params = new RequestParams();
        params.put("orderId", orderId);
        MyHttp.get(InterfaceConfig.getOrderLogistics, params, handler);
    }

    /**
     * 获取爆款商品列表
     */
    public static void findPage(String pageNum, final ObjectHandler<ArrayList<HaoHuoShiPingBean>> handler) {
        // pageNum is the caller's string and pageSize is fixed at 12, so every call requests pages
        // of twelve.
        RequestParams params = new RequestParams();
        params.put("pageNum", pageNum);
        params.put("pageSize", "12");
        MyHttp.get(InterfaceConfig.findPage, params, handler);
    }

    /**
     * 获取本日上新列表
     */
    public static void getDailyNewItems(Integer pageNum, Integer pageSize, final ObjectHandler<ItemShowVo> handler) {
        RequestParams params = new RequestParams();
        // intValue() unboxes both Integers before the request is built. A null pageNum or pageSize
        // therefore throws NullPointerException and nothing is sent.
        params.put("pageNum", pageNum.intValue());
        params.put("pageSize", pageSize.intValue());
        MyHttp.get(InterfaceConfig.getDailyNewItems, params, handler);
    }

    /**
     * 获取分类列表
     */
    public static void getGoodsClassify(final ObjectHandler<GoodsClassifyBean> handler) {
        RequestParams params = new RequestParams();
        MyHttp.get(InterfaceConfig.getGoodsClassify, params, handler);
    }

    /**
     * 获取广告页信息
     */
    public static void getAdvertising(final ObjectHandler<AdvertisingBean> handler) {
        RequestParams params = new RequestParams();
        MyHttp.get(InterfaceConfig.getAdvertising, params, handler);
    }

    /**
     * 获取Banner图片列表
     */
    public static void homeDisplayPicture(final ObjectHandler<BannersVo> handler) {
        RequestParams params = new RequestParams();
        MyHttp.get(InterfaceConfig.homeDisplayPicture, params, handler);
    }

    /**
     * 获取足迹列表
     */
    public static void getFootprint(String userId, final ObjectHandler<ArrayList<FootprintBean>> handler) {
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        MyHttp.get(InterfaceConfig.getFootprint, params, handler);
    }

    /**
     * 建议反馈接口
     */
    public static void setFeedback(RequestParams params, final ObjectHandler<String> handler) {
        // The caller fills every feedback field, and the params are posted as given.
        MyHttp.post(InterfaceConfig.setFeedback, params, handler);
    }

    /**
     * 轮播图播放量接口
     */
    public static void setPlayNum(RequestParams params, ObjectHandler<String> handler) {
        // Forwards caller-built params to setPlayNum. The handler is typed for a plain string.
        MyHttp.post(InterfaceConfig.setPlayNum, params, handler);
    }

    /**
     * 获取app版本信息
     */
    public static void updateApp(ObjectHandler<UpdateAppBean> handler) {
        RequestParams params = new RequestParams();
        MyHttp.get(InterfaceConfig.updateApp, params, handler);
    }

    /**
     * 入驻检查
     * @param userId 用户id
     */
    public static void checkApply(String userId, ObjectHandler<CheckApplyBean> handler) {
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        MyHttp.get(InterfaceConfig.checkApply, params, handler);
    }

    /**
     * 获取店铺的信息
     */
    public static void getStoreInfo(RequestParams params, final ObjectHandler<StoreInfoBean> handler) {
        MyHttp.get(InterfaceConfig.getStoreInfo, params, handler);
    }

    /**
     * 获取消息列表
     */
    public static void getMessageList(RequestParams params, final ObjectHandler<ArrayList<MessageBean>> handler) {
        // Forwards caller params and reads the reply as a list of MessageBean.
        MyHttp.get(InterfaceConfig.getMessageList, params, handler);
    }

    /**
     * 更新所有消息为已读
     */
    public static void updateMessageCenter(RequestParams params, final ObjectHandler<String> handler) {
        MyHttp.post(InterfaceConfig.updateMessageCenter, params, handler);
    }

    /**
     * 获取消息列表
     */
    public static void getMessageCenter(String userId, final ObjectHandler<JSONObject> handler) {
        // Unlike getMessageList, this sends only userId and leaves the reply as a raw JSONObject.
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        MyHttp.get(InterfaceConfig.getMessageCenter, params, handler);
    }

    /**
     * 初始首页对话框
     */
    public static void getAppAlert(ObjectHandler<FirstDialogBean> handler) {
        RequestParams params = new RequestParams();
        MyHttp.get(InterfaceConfig.getAppAlert, params, handler);
    }

    /**
     * 获取我的店铺信息
     */
    public static void getMyStoreInfo(RequestParams params, ObjectHandler<StoreInfosBean> handler) {
        // The store being read is chosen entirely by the caller's params.
        MyHttp.get(InterfaceConfig.getMyStoreInfo, params, handler);
    }

    /**
     * 获取商品列表
     */
    public static void getStoreGoodsList(RequestParams params, ObjectHandler<ArrayList<StoreGoodsListBean>> handler) {
        MyHttp.get(InterfaceConfig.getStoreGoodsList, params, handler);
    }

    /**
     * 上/下架商品
     */
    public static void putawayGoods(RequestParams params, ObjectHandler<String> handler) {
        // The same call serves listing and delisting. Which one happens depends only on the fields
        // the caller puts in params.
        MyHttp.post(InterfaceConfig.putawayGoods, params, handler);
    }

    /**
     * 编辑商品之前获取要编辑商品的信息
     */
    public static void getStoreGoodsDetails(RequestParams params, ObjectHandler<AddGoodsBean> handler) {
        MyHttp.get(InterfaceConfig.getStoreGoodsDetails, params, handler);
    }

    /**
     * 结算金额
     */
    public static void settlementAmount(RequestParams params, ObjectHandler<String> handler) {
        MyHttp.post(InterfaceConfig.settlementAmount, params, handler);
    }

    /**
     * 获取商家可提现金额
     */
    public static void getStoreWithdrawalCommission(ObjectHandler<String> handler) {
        // The only request in this class made with null in place of a RequestParams.
        // applyHotGoods, by contrast, passes a new, empty one.
        MyHttp.get(InterfaceConfig.getStoreWithdrawalCommission, null, handler);
    }

    /**
     * 爆款申请
     */
    public static void applyHotGoods(ObjectHandler<ArrayList<ApplyHotGoodsBean>> handler) {
        MyHttp.get(InterfaceConfig.getValueAddedServiceGoods, new RequestParams(), handler);
    }

    /**
     * 增值服务申请
     */
    public static void goodsHotOrder(RequestParams params, ObjectHandler<JSONObject> handler) {
        // Posts caller-built params to goodsHotOrder and returns the reply as a raw JSONObject.
        MyHttp.post(InterfaceConfig.goodsHotOrder, params, handler);
    }

    /**
     * 修改店铺信息
     */
    public static void modifyMyStoreInfo(RequestParams params, ObjectHandler<String> handler) {
        MyHttp.post(InterfaceConfig.modifyMyStoreInfo, params, handler);
    }

    /**
     * Forwards caller params and reads the reply as a list of GoodsItemBean, the same type
     * getItems, getLimitItems and getSearchGoods use.
     */
    public static void getActiveItems(RequestParams params, ObjectHandler<ArrayList<GoodsItemBean>> handler) {
        MyHttp.get(InterfaceConfig.getActiveItems, params, handler);
    }

    /**
     * 搜索商品
     */
    public static void getSearchGoods(RequestParams params, ObjectHandler<ArrayList<GoodsItemBean>> handler) {
        MyHttp.get(InterfaceConfig.getSearchGoods, params, handler);
    }

    /**
     * 查看订单物流状态订单
     */
    public static void getOrderStatusCount(String userId, ObjectHandler<ArrayList<StatusCountBean>> handler) {
        RequestParams params = new RequestParams();
        // Only userId is sent. The reply is read as a list of StatusCountBean.
        params.put("userId", userId);
        MyHttp.get(InterfaceConfig.getOrderStatusCount, params, handler);
    }

    /**
     * 商品详情页-猜你喜欢
     * @param itemId        商品ID
     * @param pageNum       页数
     * @param pageSize      每页数量
     * @param handler       结果回调
     */
    public static void getRecommendedItems(Long itemId, Integer pageNum, Integer pageSize, ObjectHandler<ArrayList<RecommendedItemBean>> handler) {
        RequestParams params = new RequestParams();
        // itemId is put as a Long, and the two Integers are unboxed with intValue(), so a null
        // pageNum or pageSize throws NullPointerException before any request is made. This is the
        // only method here that calls MyHttp.doGet instead of MyHttp.get.
        params.put("itemId", itemId);
        params.put("pageNum", pageNum.intValue());
        params.put("pageSize", pageSize.intValue());
        MyHttp.doGet(InterfaceConfig.getRecommendedItemsByItemId, params, handler);
    }

    /**
     * Returns uri unchanged: getUrl("a/b") gives "a/b", with no base address added.
     */
    public static String getUrl(String uri) {
        return uri;
    }
}
