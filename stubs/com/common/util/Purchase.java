// Stand-in for Google Play's in-app billing helper (answers unpaid): one bought item.
package com.common.util;

public class Purchase {

    private String sku;

    public Purchase(String as_sku) {
        sku = as_sku;
    }

    public String getSku() {
        return sku;
    }
}
