package backend;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Signature;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;

/**
 * The merchant side of the WeChat and Alipay app payments: the signed parameters the app hands to
 * the payment SDKs for an order (merchant settings in the seed's "payment"). No payment service is
 * behind them, so such an order stays unpaid.
 */
final class Payments {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static KeyPair sAlipayKey;

    private Payments() {
    }

    /** WeChat app pay: the prepay id of the order and the MD5 signature over the sorted fields and the merchant key. */
    static JSONObject wechat(MallData data, JSONObject order) throws Exception {
        JSONObject merchant = data.setting("payment");
        Map<String, String> fields = new TreeMap<>();
        fields.put("appid", merchant.getString("wechatAppId"));
        fields.put("partnerid", merchant.getString("wechatMchId"));
        // The prepay id is made up here from the order number and the amount in cents (orderNo
        // 1001 with 12.5 gives wx10011250), whereas in WeChat Pay it is issued by WeChat's
        // unified-order service.
        fields.put("prepayid", "wx" + order.getString("orderNo") + cents(order));
        fields.put("package", "Sign=WXPay");
        fields.put("noncestr", String.format("%016x", RANDOM.nextLong()));
        fields.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        byte[] md5 = MessageDigest.getInstance("MD5").digest((join(fields, false) + "&key=" + merchant.getString("wechatKey"))
                .getBytes(StandardCharsets.UTF_8));
        StringBuilder sign = new StringBuilder();
        for (byte b : md5) {
            sign.append(String.format("%02X", b));
        }
        order.put("prepayId", fields.get("prepayid"));
        JSONObject params = new JSONObject(true);
        params.put("appId", fields.get("appid"));
        params.put("partnerId", fields.get("partnerid"));
        params.put("prepayId", fields.get("prepayid"));
        params.put("packageValue", fields.get("package"));
        params.put("nonceStr", fields.get("noncestr"));
        params.put("timeStamp", fields.get("timestamp"));
        params.put("sign", sign.toString());
        return params;
    }

    /** Alipay app pay: the order string, its fields signed with the merchant's RSA key (SHA256withRSA). */
    static String alipay(MallData data, JSONObject order) throws Exception {
        JSONObject biz = new JSONObject(true);
        biz.put("out_trade_no", order.getString("orderNo"));
        biz.put("total_amount", order.getBigDecimal("actualAmount").setScale(2).toPlainString());
        biz.put("subject", order.getJSONArray("detailVos").getJSONObject(0).getString("name"));
        biz.put("product_code", "QUICK_MSECURITY_PAY");
        Map<String, String> fields = new TreeMap<>();
        fields.put("app_id", data.setting("payment").getString("alipayAppId"));
        fields.put("biz_content", biz.toJSONString());
        fields.put("charset", "utf-8");
        fields.put("method", "alipay.trade.app.pay");
        fields.put("sign_type", "RSA2");
        fields.put("timestamp", String.format("%tF %<tT", System.currentTimeMillis()));
        fields.put("version", "1.0");
        Signature signer = Signature.getInstance("SHA256withRSA");
        signer.initSign(alipayKey().getPrivate());
        signer.update(join(fields, false).getBytes(StandardCharsets.UTF_8));
        String sign = Base64.getEncoder().encodeToString(signer.sign());
        return join(fields, true) + "&sign=" + URLEncoder.encode(sign, "UTF-8");
    }

    /**
     * The RSA pair is generated on the first call and kept for the life of the process, not read
     * from the payment settings, so it is not the key pair whose public half a merchant registers
     * with Alipay for checking RSA2 signatures.
     */
    private static synchronized KeyPair alipayKey() throws Exception {
        if (sAlipayKey == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            sAlipayKey = generator.generateKeyPair();
        }
        return sAlipayKey;
    }

    private static String cents(JSONObject order) {
        return order.getBigDecimal("actualAmount").movePointRight(2).setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    private static String join(Map<String, String> fields, boolean encode) throws Exception {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            text.append(text.length() == 0 ? "" : "&").append(field.getKey()).append('=')
                    .append(encode ? URLEncoder.encode(field.getValue(), "UTF-8") : field.getValue());
        }
        return text.toString();
    }
}
