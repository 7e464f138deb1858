// Stand-in for Google Play's in-app billing helper: no Play store here, so it answers unpaid.
package com.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class IabHelper {

    // Set by test code alone: the purchase screen's RESULT_OK then pays
    public static boolean is_test_paid = false;

    private boolean is_debug_log = false;
    private int pending_code;
    private String pending_sku;
    private OnIabPurchaseFinishedListener pending_listener;

    /**
     * This stub ignores the context and key. Google's helper keeps them and uses the key to verify
     * purchase signatures.
     */
    public IabHelper(Context ctx, String as_key) {
    }

    public void enableDebugLogging(boolean enable) {
        is_debug_log = enable;
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        // This stub reports success at once. Google's helper binds to the Play billing service and
        // reports only after it connects.
        listener.onIabSetupFinished(new IabResult(0, "Setup successful."));
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
        of_check();
        listener.onQueryInventoryFinished(new IabResult(0, "Inventory refreshed."), new Inventory());
    }

    // Opens the store's purchase screen; the flow ends in handleActivityResult
    public void launchPurchaseFlow(Activity act, String as_sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener) throws IabAsyncInProgressException {
        of_check();
        // This stub starts a plain intent carrying an "sku" extra. Google's helper starts the Play
        // store's purchase intent sender.
        act.startActivityForResult(new Intent().putExtra("sku", as_sku), requestCode);
        pending_code = requestCode;
        pending_sku = as_sku;
        pending_listener = listener;
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (pending_listener == null || requestCode != pending_code) return false;
        OnIabPurchaseFinishedListener listener = pending_listener;
        pending_listener = null;
        // This stub decides payment from the static switch. Google's helper reads and verifies the
        // purchase data returned in the result intent.
        if (is_test_paid && resultCode == Activity.RESULT_OK)
            listener.onIabPurchaseFinished(new IabResult(0, "Success"), new Purchase(pending_sku));
        else
            listener.onIabPurchaseFinished(new IabResult(1, "User canceled."), null);
        return true;
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) throws IabAsyncInProgressException {
        of_check();
        listener.onConsumeFinished(purchase, new IabResult(0, "Consumed " + purchase.getSku()));
    }

    public void consumeAsync(List<Purchase> purchases, OnConsumeMultiFinishedListener listener) throws IabAsyncInProgressException {
        of_check();
        List<IabResult> ls_results = new ArrayList<>();
        for (Purchase pur : purchases)
            ls_results.add(new IabResult(0, "Consumed " + pur.getSku()));
        listener.onConsumeMultiFinished(purchases, ls_results);
    }

    public void dispose() throws IabAsyncInProgressException {
        of_check();
    }

    // No call may cross a pending purchase flow
    private void of_check() throws IabAsyncInProgressException {
        if (pending_listener != null)
            throw new IabAsyncInProgressException("Purchase flow in progress.");
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public interface OnConsumeMultiFinishedListener {
        void onConsumeMultiFinished(List<Purchase> purchases, List<IabResult> results);
    }

    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }
}
