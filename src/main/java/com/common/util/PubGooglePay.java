package com.common.util;

import android.content.Intent;
import android.util.Log;

import java.util.List;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.help.plugin.DreamPub;

/**
 * Purchases items through {@link IabHelper}. */
public class PubGooglePay {

    // Debug tag, for logging
    static final String TAG = "google Iab Helper";
    static final int RC_REQUEST = 9001111;   // request code for the purchase flow

    private boolean is_debug_log = false;

    // The helper object
    public IabHelper mHelper;
    public boolean is_ready = false;
    public boolean is_setup_finish = false;
    public String is_setup_result = "";

    private AppActivity activity;
    private String BASE64KEY = "YOUR_BASE64_PUBLIC_KEY";


    public PubGooglePay ( AppActivity act) {
        try {
            activity = act;
            mHelper = new IabHelper(activity, BASE64KEY);
            mHelper.enableDebugLogging(is_debug_log);
            mHelper.startSetup(listener_setup);
        } catch (Exception e) {
            e.printStackTrace();
            DreamPub.of_toast("内购初始化失败了!");
        }
    }

    // Listener that's called when the billing setup finishes
    private IabHelper.OnIabSetupFinishedListener listener_setup = new IabHelper.OnIabSetupFinishedListener() {
        public void onIabSetupFinished(IabResult result) {
            is_setup_finish = true;
            if (!result.isSuccess()) {
                // Oh noes, there was a problem.
                of_alert("Problem setting up in-app billing: " + result);
                is_setup_result = result.getMessage();
                return;
            }

            // Have we been disposed of in the meantime? If so, quit.
            if (mHelper == null) {
                of_alert("Unable to connect to google service.");
                return;
            }

            // Hooray, IAB is fully set up. Now, let's get an inventory of stuff we own.
            is_ready = true;
            try {
                mHelper.queryInventoryAsync(listener_query);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    // Listener that's called when we finish querying the items and subscriptions we own
    private IabHelper.QueryInventoryFinishedListener listener_query = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {

            // Have we been disposed of in the meantime? If so, quit.
            if (mHelper == null) return;

            // Is it a failure?
            if (result.isFailure()) {
                DreamPub.of_toast("Failed to query inventory: " + result);
                AppActivity.buyItemFail();
                return;
            }

            // 检查查询的商品信息
            List<Purchase> list_pur = inventory.getAllPurchases();
            for(Purchase pur : list_pur)
            {
                AppActivity.buyItemOk(pur.getSku());
            }
            try {
                // Consume all owned purchases
                mHelper.consumeAsync(list_pur, listener_consumes);
            } catch (IabHelper.IabAsyncInProgressException e) {
                e.printStackTrace();
            }
        }
    };

    // Callback for when a purchase is finished
    private IabHelper.OnIabPurchaseFinishedListener listener_purchase
            = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {

            // if we were disposed of in the meantime, quit.
            if (mHelper == null) return;

            if (result.isFailure()) {
                of_alert("Error purchasing: " + result);
                AppActivity.buyItemFail();
                return;
            }

            String ls_goodid = "";
            if(purchase != null)
                ls_goodid = purchase.getSku();
            AppActivity.buyItemOk(ls_goodid);

            // Handle consumable purchases as well.
            // 消耗购买对象
            if (null != purchase) {
                try {
                    mHelper.consumeAsync(purchase, listener_consume);
                } catch (IabHelper.IabAsyncInProgressException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    // Called when consumption is complete
    private IabHelper.OnConsumeFinishedListener listener_consume =
            new IabHelper.OnConsumeFinishedListener() {

                public void onConsumeFinished(Purchase purchase, IabResult result) {
                    of_alert("single consume finished: " + result );
                }
            };

    // Called when consumption is complete
    private IabHelper.OnConsumeMultiFinishedListener listener_consumes =
            new IabHelper.OnConsumeMultiFinishedListener() {

                public void onConsumeMultiFinished(List<Purchase> purchases,
                                                   List<IabResult> results) {
                    of_alert("batch consume finished: " + results.size() );

                }
            };

    public void of_buy(String as_id) {
        try {
            // 处理设备暂无GOOGLE SERVICE
            if(mHelper == null) {
                AppActivity.buyItemFail();
                return;
            }
            if(! is_ready)
            {
                AppActivity.buyItemFail();
                return;
            }

            mHelper.launchPurchaseFlow(activity, as_id,
                    RC_REQUEST, listener_purchase);
        } catch (Exception e) {
            e.printStackTrace();
            DreamPub.of_toast(activity, "Unable to connect to google service.");
            AppActivity.buyItemFail();
        }
    }

    // Diagnostic output; does nothing
    void of_alert(String message){
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        if (mHelper == null) return false;

        // Pass on the activity result to the helper for handling
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled by the helper
            return false;
        }
        else {
            Log.d(TAG, "onActivityResult handled by IABUtil.");
        }
        return true;
    }

    /**
     * Clean resources.
     */
    public void onDestroy() {
        Log.d(TAG, "Destroying helper.");
        if (mHelper != null) {
            try {
                mHelper.dispose();
            } catch (IabHelper.IabAsyncInProgressException e) {
                e.printStackTrace();
            }
            mHelper = null;
        }
    }
}
