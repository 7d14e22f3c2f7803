package com.huawei.hms.iap.entity;

import java.util.List;

// Stand-in for Huawei in-app purchases (com.huawei.hms:iap is not served): only the members the app calls.
public final class ProductInfoReq {
    public int priceType;
    public List<String> productIds;

    public void setPriceType(int priceType) { this.priceType = priceType; }

    public void setProductIds(List<String> productIds) { this.productIds = productIds; }
}
