/*
 * A coupon the store offers: its id, an amount and a condition held as exact decimals, and exist
 * as the claimed flag.
 */
package io.dcloud.H5B3E0512.bean;

import java.math.BigDecimal;

/**
 * exist is 1 when the user has already claimed the coupon.
 */
public class CouponStoreCanUsedVo {
    private Long id;
    private BigDecimal amount;
    /**
     * Compare amounts with compareTo, not equals. equals also checks scale, so 10.0 and 10.00
     * count as unequal.
     */
    private BigDecimal condition;
    private Byte exist;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal getCondition() {
        return condition;
    }

    public void setCondition(BigDecimal condition) {
        this.condition = condition;
    }

    public Byte getExist() {
        return exist;
    }

    /**
     * exist is boxed. Compare with exist != null && exist == 1, since unboxing a null throws
     * NullPointerException.
     */
    public void setExist(Byte exist) {
        this.exist = exist;
    }
}
