/*
 * Drives AppActivity's buying through the billing stub under Robolectric. Each test gets a freshly
 * set-up activity, buys through the static buyItem, feeds the opened purchase screen a result, and
 * checks the toast that follows. AppActivity keeps its payment object in a static field and the
 * stub's paid switch is static too, so state outlives one activity, and tearDown resets the
 * switch.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.common.util.IabHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /**
     * setup() runs onCreate, so every test instance rebuilds the static pay before any test method
     * runs.
     */
    private ActivityController<AppActivity> app = Robolectric.buildActivity(AppActivity.class).setup();
    private ShadowActivity screen = shadowOf(app.get());

    @After
    public void tearDown() {
        // Resetting the switch keeps every other test unpaid whatever order the tests run in.
        IabHelper.is_test_paid = false;
    }

    // Intent of the purchase screen that buyItem opened
    private Intent of_buy(String as_id) {
        AppActivity.buyItem(as_id);
        Intent intent = screen.getNextStartedActivityForResult().intent;
        assertEquals(as_id, intent.getStringExtra("sku"));
        return intent;
    }

    @Test
    public void start() {
        assertEquals(0, ShadowToast.shownToastCount());
        // After onDestroy has disposed the payment object, a buy is expected to end in the failure
        // toast rather than open a purchase screen.
        app.destroy();
        AppActivity.buyItem("gem");
        assertEquals("Purchase failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyUnpaid() {
        Intent intent = of_buy("gem");
        // another request code's result goes to super, the purchase stays open
        Intent other = new Intent("other");
        app.get().startActivityForResult(other, 1);
        screen.receiveResult(other, Activity.RESULT_OK, null);
        // No toast shows that the purchase listener was not called, so the first purchase is still
        // pending.
        assertEquals(0, ShadowToast.shownToastCount());

        // While that purchase is pending, the stub's of_check throws on a new launch, and the test
        // expects an immediate failure toast.
        AppActivity.buyItem("gem");
        assertEquals("Purchase failed", ShadowToast.getTextOfLatestToast());
        int li_shown = ShadowToast.shownToastCount();
        screen.receiveResult(intent, Activity.RESULT_CANCELED, null);
        // Exactly one new toast means that canceling the first purchase ends it once.
        assertEquals(li_shown + 1, ShadowToast.shownToastCount());
        assertEquals("Purchase failed", ShadowToast.getTextOfLatestToast());
        of_buy("gem");   // the ended purchase lets a new one open
    }

    @Test
    public void buyPaid() {
        // The stub pays only when this flag is set and the result is RESULT_OK.
        IabHelper.is_test_paid = true;
        screen.receiveResult(of_buy("gem"), Activity.RESULT_OK, null);
        assertEquals("Purchased: gem", ShadowToast.getTextOfLatestToast());
    }
}
