package backend;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.regex.Pattern;

/** Accounts: SMS codes, register, password login, password reset. */
final class AccountApi {

    private static final Pattern PHONE = Pattern.compile("1\\d{10}");
    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountApi() {
    }

    static void register(MallServer server) {
        server.on("sendCode", AccountApi::sendCode)
                .on("register", AccountApi::register)
                .on("login", AccountApi::login)
                .on("setPassword", AccountApi::setPassword);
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
        return Reply.ok(publicUser(user));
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
        return Reply.ok(publicUser(user));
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

    /** The user as the app receives it: everything but the password. */
    static JSONObject publicUser(JSONObject user) {
        JSONObject copy = StartApi.copy(user);
        copy.remove("password");
        return copy;
    }
}
