package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.common.util.PubGooglePay;

import org.cocos2dx.help.plugin.DreamPub;

/**
 * The game's activity; the engine is not here, so it is a plain Activity. */
public class AppActivity extends Activity {

    private static PubGooglePay pay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DreamPub.of_init(this);
        pay = new PubGooglePay(this);
    }

    // Called by the game to buy an item
    public static void buyItem(String as_id) {
        pay.of_buy(as_id);
    }

    // Where the game hears how a purchase ended
    public static void buyItemOk(String as_id) {
        DreamPub.of_toast("Purchased: " + as_id);
    }

    public static void buyItemFail() {
        DreamPub.of_toast("Purchase failed");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!pay.onActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        pay.onDestroy();
        super.onDestroy();
    }
}
