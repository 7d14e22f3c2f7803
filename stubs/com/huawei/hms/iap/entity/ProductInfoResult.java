package com.huawei.hms.iap.entity;

import java.util.List;

// Stand-in for Huawei in-app purchases (com.huawei.hms:iap is not served): only the members the app calls.
public final class ProductInfoResult {
    private final List<ProductInfo> products;

    public ProductInfoResult(List<ProductInfo> products) { this.products = products; }

    public List<ProductInfo> getProductInfoList() { return products; }
}
