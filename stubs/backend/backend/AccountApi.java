package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

/** Accounts: SMS codes, register, password login, password reset, the mine tab, profile, uploads, addresses. */
final class AccountApi {

    private static final Pattern PHONE = Pattern.compile("1\\d{10}");
    private static final SecureRandom RANDOM = new SecureRandom();
    /** OrderStatusEnum's code of a sent order (已发货/已备货). */
    private static final int SENT = 4;

    private AccountApi() {
    }

    static void register(MallServer server) {
        server.on("sendCode", AccountApi::sendCode)
                .on("register", AccountApi::register)
                .on("login", AccountApi::login)
                .on("setPassword", AccountApi::setPassword)
                .on("getUser", AccountApi::getUser)
                .on("getFavorites", AccountApi::getFavorites)
                .on("getOrderShipping", AccountApi::getOrderShipping)
                .on("getOrderStatusCount", AccountApi::getOrderStatusCount)
                .on("getHome", AccountApi::getHome)
                .on("modifyUser", AccountApi::modifyUser)
                .on("upload", AccountApi::upload)
                .on("getUserAddresses", AccountApi::getUserAddresses)
                .on("setDefaultUserAddress", AccountApi::setDefaultUserAddress)
                .on("removeUserAddress", AccountApi::removeUserAddress)
                .on("saveUserAddress", AccountApi::saveUserAddress);
    }

    /** Issues a 6-digit code to the phone (printed, as no SMS gateway is behind it). */
    static String sendCode(Request request, MallData data) {
        String phone = request.param("phoneNumber");
        if (phone == null || !PHONE.matcher(phone).matches()) {
            return Reply.fail("手机号格式不正确");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        data.smsCodes.put(phone, code);
        System.out.println("[sms] " + phone + ": 验证码 " + code);
        return Reply.ok("验证码已发送");
    }

    static String register(Request request, MallData data) {
        String phone = request.param("phoneNumber");
        String password = request.param("password");
        if (phone == null || password == null) {
            return Reply.fail("手机号和密码不能为空");
        }
        if (data.find("users", "phoneNumber", phone) != null) {
            return Reply.fail("该手机号已注册");
        }
        String error = useCode(data, phone, request.param("smsCode"));
        if (error != null) {
            return Reply.fail(error);
        }
        JSONObject user = new JSONObject(true);
        user.put("phoneNumber", phone);
        user.put("password", password);
        user.put("name", "用户" + phone.substring(phone.length() - 4));
        user.put("userName", user.getString("name"));
        user.put("sourceUserId", request.param("sourceUserId"));
        user.put("creationTime", System.currentTimeMillis());
        user.put("isActive", 1);
        data.insert("users", user);
        return Reply.ok(publicUser(data, user));
    }

    static String login(Request request, MallData data) {
        JSONObject user = data.find("users", "phoneNumber", request.param("userPhoneNumber"));
        if (user == null) {
            return Reply.fail("该手机号未注册");
        }
        if (!user.getString("password").equals(request.param("password"))) {
            return Reply.fail("密码错误");
        }
        user.put("lastLoginTime", System.currentTimeMillis());
        user.put("registrationID", request.param("registrationID"));
        return Reply.ok(publicUser(data, user));
    }

    static String setPassword(Request request, MallData data) {
        String phone = request.param("phoneNumber");
        String password = request.param("password");
        JSONObject user = data.find("users", "phoneNumber", phone);
        if (user == null) {
            return Reply.fail("该手机号未注册");
        }
        if (password == null) {
            return Reply.fail("密码不能为空");
        }
        String error = useCode(data, phone, request.param("smsCode"));
        if (error != null) {
            return Reply.fail(error);
        }
        user.put("password", password);
        return Reply.ok("密码已重置");
    }

    /** Checks the code issued to the phone and spends it; returns the error text or null. */
    private static String useCode(MallData data, String phone, String code) {
        String issued = data.smsCodes.get(phone);
        if (issued == null || !issued.equals(code)) {
            return "验证码错误";
        }
        data.smsCodes.remove(phone);
        return null;
    }

    /** The user as the app receives it: everything but the password, pictures as URLs. */
    static JSONObject publicUser(MallData data, JSONObject user) {
        JSONObject copy = StartApi.copy(user);
        copy.remove("password");
        copy.put("avatar", data.url(copy.getString("avatar")));
        return copy;
    }

    /** The mine tab's header: UserVo. */
    static String getUser(Request request, MallData data) {
        JSONObject user = data.find("users", "id", request.arg(0));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        JSONObject vo = new JSONObject(true);
        vo.put("userName", user.getString("userName"));
        vo.put("avatar", data.url(user.getString("avatar")));
        vo.put("backPicture", data.url(user.getString("backPicture")));
        vo.put("logo", data.url(user.getString("logo")));
        vo.put("vipLevel", user.getString("vipLevel"));
        vo.put("points", user.getIntValue("points"));
        return Reply.ok(vo);
    }

    /** How many goods and stores the user keeps, footprints left and coupons held: Favorites. */
    static String getFavorites(Request request, MallData data) {
        long userId = Long.parseLong(request.arg(0));
        JSONObject counts = new JSONObject(true);
        counts.put("itemFavoritesNum", ofUser(data, "itemFavorites", userId).size());
        counts.put("storeFavoritesNum", ofUser(data, "storeFavorites", userId).size());
        counts.put("footprintsNum", ofUser(data, "footprints", userId).size());
        counts.put("couponNum", ofUser(data, "userCoupons", userId).size());
        return Reply.ok(counts);
    }

    /** The user's orders on their way (sent), newest first: OrdersBean. */
    static String getOrderShipping(Request request, MallData data) {
        List<JSONObject> orders = userOrders(data, Long.parseLong(request.arg(0)));
        orders.removeIf(order -> order.getIntValue("status") != SENT);
        orders.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("lastModificationTime")).reversed());
        JSONArray shipping = new JSONArray();
        for (JSONObject order : orders) {
            JSONObject line = order.getJSONArray("detailVos").getJSONObject(0);
            JSONObject vo = new JSONObject(true);
            vo.put("orderId", order.get("id"));
            vo.put("shippingNo", order.getString("shippingNo"));
            vo.put("itemPicture", data.url(line.getString("picture")));
            vo.put("shippingLog", line.getString("name") + " 已发货，运单号 " + order.getString("shippingNo"));
            vo.put("lastShippingLogTime", String.format("%tF %<tR", order.getLongValue("lastModificationTime")));
            shipping.add(vo);
        }
        return Reply.ok(shipping);
    }

    /** The user's orders by status: OrderStatusCount (OrderApi's status codes 1 to 5). */
    static String getOrderStatusCount(Request request, MallData data) {
        List<JSONObject> orders = userOrders(data, Long.parseLong(request.arg(0)));
        String[] names = {"waitPay", "paid", "group", "sent", "success"};
        JSONObject counts = new JSONObject(true);
        for (int i = 0; i < names.length; i++) {
            int status = OrderApi.WAIT_PAY + i;
            counts.put(names[i], orders.stream().filter(order -> order.getIntValue("status") == status).count());
        }
        return Reply.ok(counts);
    }

    /** A store's home (the mine tab's 进入店铺): the store row, its picture as a URL. */
    static String getHome(Request request, MallData data) {
        JSONObject store = data.find("stores", "id", request.param("storeId"));
        if (store == null) {
            return Reply.fail("店铺不存在");
        }
        JSONObject home = StartApi.copy(store);
        home.put("picture", data.url(home.getString("picture")));
        return Reply.ok(home);
    }

    /** Changes the avatar and/or the name (blank ones stay); answers the user as after login. */
    static String modifyUser(Request request, MallData data) {
        JSONObject user = data.find("users", "id", request.param("userId"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        if (request.param("avatar") != null) {
            user.put("avatar", request.param("avatar"));
        }
        if (request.param("name") != null) {
            user.put("name", request.param("name"));
            user.put("userName", request.param("name"));
        }
        user.put("lastModificationTime", System.currentTimeMillis());
        return Reply.ok(publicUser(data, user));
    }

    /**
     * Keeps the multipart part `file` as a row of `uploads` {fileName, url} (the table deleteImg
     * removes from) and answers the URL that serves it back (/upload/...).
     */
    static String upload(Request request, MallData data) {
        List<byte[]> files = request.fileContents.get("file");
        if (files == null || files.isEmpty() || files.get(0).length == 0) {
            return Reply.fail("请选择图片");
        }
        JSONObject upload = new JSONObject(true);
        upload.put("fileName", request.files.get("file").get(0));
        upload.put("url", data.url(data.keepUpload(files.get(0))));
        data.insert("uploads", upload);
        return Reply.ok(upload.getString("url"));
    }

    static String getUserAddresses(Request request, MallData data) {
        return Reply.ok(addresses(data, request.param("userId")));
    }

    /** Makes the address the user's only default one. */
    static String setDefaultUserAddress(Request request, MallData data) {
        JSONObject address = address(data, request);
        if (address == null) {
            return Reply.fail("地址不存在");
        }
        for (JSONObject other : addresses(data, request.param("userId"))) {
            other.put("isDefault", 0);
        }
        address.put("isDefault", 1);
        return Reply.ok(addresses(data, request.param("userId")));
    }

    static String removeUserAddress(Request request, MallData data) {
        JSONObject address = address(data, request);
        if (address == null) {
            return Reply.fail("地址不存在");
        }
        data.table("addresses").remove(address);
        return Reply.ok(addresses(data, request.param("userId")));
    }

    /** Adds (id 0 or none) or changes the user's address; a default one unsets the others. */
    static String saveUserAddress(Request request, MallData data) {
        String userId = request.param("userId");
        String receiver = request.param("receiver");
        String phone = request.param("receiverPhone");
        String where = request.param("receiverAddress");
        if (userId == null || receiver == null || where == null || phone == null || !PHONE.matcher(phone).matches()) {
            return Reply.fail("请填写完整的收货信息");
        }
        JSONObject address;
        if (request.intParam("id", 0) == 0) {
            address = new JSONObject(true);
            address.put("userId", Long.parseLong(userId));
            data.insert("addresses", address);
        } else if ((address = address(data, request)) == null) {
            return Reply.fail("地址不存在");
        }
        if (request.intParam("isDefault", 0) == 1) {
            for (JSONObject other : addresses(data, userId)) {
                other.put("isDefault", 0);
            }
        }
        address.put("receiver", receiver);
        address.put("receiverPhone", phone);
        address.put("receiverAddress", where);
        address.put("isDefault", request.intParam("isDefault", 0));
        return Reply.ok(addresses(data, userId));
    }

    /** The user's addresses (AddressBean rows), in the order they were added. */
    private static List<JSONObject> addresses(MallData data, String userId) {
        return data.where("addresses", address -> address.getString("userId").equals(userId));
    }

    /** The address of the request's id, if it is the user's. */
    private static JSONObject address(MallData data, Request request) {
        JSONObject address = data.find("addresses", "id", request.param("id"));
        return address != null && address.getString("userId").equals(request.param("userId")) ? address : null;
    }

    private static List<JSONObject> ofUser(MallData data, String table, long userId) {
        return data.where(table, row -> row.getLongValue("userId") == userId);
    }

    private static List<JSONObject> userOrders(MallData data, long userId) {
        return data.where("orders", order -> order.getLongValue("userId") == userId && order.getIntValue("isDeleted") == 0);
    }
}
