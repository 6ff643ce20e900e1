/*
 * URLs of the H5 pages opened in web views, formed by appending page names to baseUrl with no
 * separator, so baseUrl must end in "/". Patterns are filled with String.format in the order of
 * their %s: String.format(goods, 5, 7) gives baseUrl + "goods.html?itemId=5&userId=7". format does
 * not URL-encode, so a value holding & or a space lands in the query raw.
 */
package io.dcloud.H5B3E0512.apption;

/**
 * H5 pages the app opens in its web views. Constants with %s are String.format patterns.
 */
public class WebRouter {

    private static final String WEB = InterfaceConfig.baseUrl;

    /**
     * AddressPicker and aboutMe take no values and are used as they stand.
     */
    public static final String AddressPicker = WEB + "addressPicker.html";
    public static final String aboutMe = WEB + "aboutMe.html";
    public static final String activityCenter = WEB + "activityCenter.html?userId=%s";
    public static final String auditSuccess = WEB + "auditSuccess.html?userId=%s";
    public static final String commissionRanking = WEB + "commissionRanking.html?userId=%s";
    public static final String goods = WEB + "goods.html?itemId=%s&userId=%s";
    public static final String invite = WEB + "invite.html?userId=%s";
    /**
     * kefu, kefuQr and shop take the user id first and the store id second.
     */
    public static final String kefu = WEB + "kefu.html?userId=%s&storeId=%s";
    public static final String kefuQr = WEB + "kefuQr.html?userId=%s&storeId=%s";
    public static final String liveShare = WEB + "liveShare.html?userId=%s&roomId=%s";
    public static final String logistics = WEB + "logistics.html?userId=%s&shippingNo=%s";
    public static final String myCoupon = WEB + "myCoupon.html?userId=%s";
    public static final String myRedEnvelope = WEB + "myRedEnvelope.html?userId=%s";
    public static final String partner = WEB + "partner.html?userId=%s";
    public static final String pointsGoodsList = WEB + "pointsGoodsList.html?userId=%s";
    public static final String pointsRanking = WEB + "pointsRanking.html?userId=%s";
    public static final String register = WEB + "register.html?sourceUserId=%s";
    public static final String shop = WEB + "shop.html?userId=%s&storeId=%s";
    public static final String sign = WEB + "sign.html?userId=%s";
    public static final String userPointsRecords = WEB + "userPointsRecords.html?userId=%s";
    public static final String withdraw = WEB + "withdraw.html?userId=%s&type=%s";
    public static final String withdrawalRanking = WEB + "withdrawalRanking.html?userId=%s";
}
