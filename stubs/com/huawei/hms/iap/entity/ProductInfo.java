package com.huawei.hms.iap.entity;

// Stand-in for Huawei in-app purchases (com.huawei.hms:iap is not served): only the members the app calls.
public final class ProductInfo {
    private final String productId;
    private final String price;

    public ProductInfo(String productId, String price) {
        this.productId = productId;
        this.price = price;
    }

    public String getProductId() { return productId; }

    public String getPrice() { return price; }
}
