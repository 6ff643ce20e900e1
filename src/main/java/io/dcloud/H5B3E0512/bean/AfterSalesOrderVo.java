/*
 * Groups after-sales detail lines under the store they came from, with the store's id, name and
 * picture. Unlike its details it is not Serializable, so it cannot be put into a Bundle as a
 * Serializable as it stands.
 */
package io.dcloud.H5B3E0512.bean;

import java.util.List;

public class AfterSalesOrderVo {
    private Integer storeId;
    private String storeName;
    private String storePicture;
    /**
     * Null until set, so check it before iterating.
     */
    private List<AfterSalesOrderDetailVo> afterSalesOrderDetailVoList;

    public Integer getStoreId() {
        return storeId;
    }

    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStorePicture() {
        return storePicture;
    }

    public void setStorePicture(String storePicture) {
        this.storePicture = storePicture;
    }

    public List<AfterSalesOrderDetailVo> getAfterSalesOrderDetailVoList() {
        return afterSalesOrderDetailVoList;
    }

    public void setAfterSalesOrderDetailVoList(List<AfterSalesOrderDetailVo> afterSalesOrderDetailVoList) {
        this.afterSalesOrderDetailVoList = afterSalesOrderDetailVoList;
    }
}
