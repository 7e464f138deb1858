package org.cocos2dx.help.plugin;

import android.content.Context;
import android.widget.Toast;

/**
 * Tells the player things with short toasts. */
public class DreamPub {

    private static Context context;   // handed over by AppActivity

    public static void of_init(Context ctx) {
        context = ctx;
    }

    public static void of_toast(String as_msg) {
        of_toast(context, as_msg);
    }

    public static void of_toast(Context ctx, String as_msg) {
        Toast.makeText(ctx, as_msg, Toast.LENGTH_SHORT).show();
    }
}
