/*
 * Maps the numeric payment-type codes 0 to 5 to constants with Chinese display names, and finds a
 * constant from its code.
 */
package io.dcloud.H5B3E0512.pay;

public enum PayTypeEnum {
    /**
     * 未支付
     */
    NoPay(0, "未支付"),
    /**
     * 微信公众号支付
     */
    WechatPay(1, "微信公众号支付"),
    /**
     * 支付宝支付
     */
    AliPay(2, "支付宝支付"),
    /**
     * 苹果支付
     */
    ApplePay(3, "苹果支付"),
    /**
     * 钱包支付
     */
    WalletPay(4, "钱包支付"),
    /**
     * 微信APP支付
     */
    WechatAppPay(5, "微信APP支付");

    private PayTypeEnum(int code, String name) {
        this.code = code;
        this.name = name;
    }

    private Integer code;

    private String name;

    public Integer getCode() {
        return this.code;
    }

    /**
     * code and name can be changed on a shared enum constant. A change here is seen by every user
     * of that constant and changes what getByCode matches.
     */
    public void setCode(Integer code) {
        this.code = code;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Scans values() in order. It returns null for a null code and for a code that no constant
     * has: for example, getByCode(5) gives WechatAppPay and getByCode(6) gives null.
     */
    public static PayTypeEnum getByCode(Integer code) {
        if (code == null) {
            return null;
        }

        PayTypeEnum[] types = values();
        for (PayTypeEnum tmp : types) {
            // Compares the unboxed ints, so two equal Integer objects match even when they are
            // different instances.
            if (tmp.getCode().intValue() == code.intValue()) {
                return tmp;
            }
        }

        return null;
    }
}
