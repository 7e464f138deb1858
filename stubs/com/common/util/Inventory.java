// Stand-in for Google Play's in-app billing helper (answers unpaid): what the player owns, nothing.
package com.common.util;

import java.util.ArrayList;
import java.util.List;

public class Inventory {

    private List<Purchase> ls_purchases = new ArrayList<>();

    public List<Purchase> getAllPurchases() {
        return ls_purchases;
    }
}
