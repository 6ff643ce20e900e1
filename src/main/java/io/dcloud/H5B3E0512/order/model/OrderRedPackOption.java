/*
 * Serializable holder for the red-envelope offer on an order: a flag for whether it can be
 * applied, the remaining balance, the amount it would deduct and a text message for the user.
 * Every field is a nullable wrapper or reference with plain getters and setters and no checks.
 */
package io.dcloud.H5B3E0512.order.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class OrderRedPackOption implements Serializable {
    //是否可以使用红包
    private Boolean enable;
    //剩余多少钱
    private BigDecimal redEnvelopeBalance;
    //抵扣金额
    private BigDecimal redEnvelopeEnable;
    //提示信息
    private String message;

    /**
     * Returns the boxed flag as stored, so it is null until set; auto-unboxing a null result into
     * a boolean throws NullPointerException.
     */
    public Boolean getEnable() {
        return enable;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public BigDecimal getRedEnvelopeBalance() {
        return redEnvelopeBalance;
    }

    public void setRedEnvelopeBalance(BigDecimal redEnvelopeBalance) {
        this.redEnvelopeBalance = redEnvelopeBalance;
    }

    public BigDecimal getRedEnvelopeEnable() {
        return redEnvelopeEnable;
    }

    public void setRedEnvelopeEnable(BigDecimal redEnvelopeEnable) {
        this.redEnvelopeEnable = redEnvelopeEnable;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
