/*
 * Drives the googlePlay plug-in through AppActivity against the BillingClient store and the
 * sign-in classes. Sign-in answers a screen started for result 9001. Purchases open a store screen
 * and are completed by the test itself. Every answer to the game is checked as onCallback text or
 * as a log line.
 */
package com.brirenex.sdks.googlePlay;

import static org.cocos2dx.javascript.AppActivityTest.scripts;
import static org.cocos2dx.javascript.AppActivityTest.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.brirenex.sdks.base.Plugins;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/** J15 to J22, through AppActivity. */
@RunWith(RobolectricTestRunner.class)
public class PluginsTest {
    private AppActivity activity;

    @Before
    public void start() {
        // The store is static and outlives each activity, so it is emptied and given one product
        // before every test.
        BillingClient.resetStore();
        BillingClient.addProduct("gems", "$0.99");
        activity = startGame();
    }

    private static String call(String action, String params) {
        return Plugins.call("googlePlay", action, params);
    }

    private Intent signIn(int resultCode, Intent result) {
        assertEquals("{\"success\":true}", call("doLogin", "{\"server\":7}"));
        ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(9001, screen.requestCode);
        shadowOf(activity).receiveResult(screen.intent, resultCode, result);
        return screen.intent;
    }

    @Test
    public void loginAnswersWithTheAccountAndNothingWithoutOne() {
        signIn(Activity.RESULT_CANCELED, null);
        // A cancelled sign-in sends no success callback at all.
        assertFalse(scripts().contains("googlePlayLoginSuccess"));

        Bundle account = new Bundle();
        account.putString("id", "g1");
        account.putString("email", "ann@example.com");
        account.putString("displayName", "Ann");
        account.putString("idToken", "id-token");
        account.putString("photoUrl", "https://example.com/ann.png");
        Intent screen = signIn(Activity.RESULT_OK, new Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT, account));
        assertEquals(GoogleSignIn.ACTION_SIGN_IN, screen.getAction());
        // The sign-in intent carries a clientId extra, and this test expects the release value.
        assertEquals("release-client-id.apps.example", screen.getStringExtra("clientId"));
        // photoUrl is sent as head, with JSONObject escaping its slashes as \/.
        assertTrue(scripts().contains("PluginsBridge.onCallback(\"googlePlay\",0,\"googlePlayLoginSuccess\",{\"server\":7,"
                + "\"email\":\"ann@example.com\",\"token\":\"id-token\",\"userId\":\"g1\",\"nickName\":\"Ann\","
                + "\"head\":\"https:\\/\\/example.com\\/ann.png\"});"));

        assertEquals("{\"success\":true}", call("doLogout", "{}"));
        shadowOf(Looper.getMainLooper()).idle();
        // Sign-out finishes on the main looper and is seen only in the googlePlay log.
        assertTrue(ShadowLog.getLogsForTag("googlePlay").stream().anyMatch(l -> l.msg.endsWith("signOut(): success")));
    }

    private Purchase buyGems() {
        int owned = BillingClient.owned().size();
        String sent = scripts();
        assertEquals("{\"success\":true}", call("doPay", "{\"productId\":\"gems\"}"));
        Intent screen = shadowOf(activity).getNextStartedActivity();
        assertEquals(BillingClient.ACTION_PURCHASE, screen.getAction());
        assertEquals("gems", screen.getStringExtra("productId"));
        // doPay only opens the store: nothing is owned and no script is sent until the purchase
        // completes.
        assertEquals(owned, BillingClient.owned().size());
        assertEquals(sent, scripts());
        // Buys what the flow offered and tells the plug-in's purchase listener, as the store would
        // once the user pays.
        return BillingClient.completePurchase();
    }

    @Test
    public void payOpensTheStoreAndABoughtProductIsAcknowledgedAndReported() {
        Purchase purchase = buyGems();
        // A bought product is acknowledged at once and reported with its token as receipt and its
        // text form as purchase.
        assertTrue(BillingClient.owned().get(0).isAcknowledged());
        assertTrue(scripts().contains("PluginsBridge.onCallback(\"googlePlay\",0,\"googlePlayBuySuccess\","
                + "{\"productId\":\"gems\",\"receipt\":\"" + purchase.getPurchaseToken() + "\",\"purchase\":\"" + purchase + "\"});"));

        // Without product details, the plug-in falls back to the older SKU query and can still
        // buy. The first purchase was never consumed, hence two owned.
        BillingClient.setProductDetailsSupported(false);
        buyGems();
        assertEquals(2, BillingClient.owned().size());
    }

    @Test
    public void payResultConsumesOwnedPurchasesOnlyOnSuccess() {
        buyGems();
        // success 0 leaves the purchase owned, while success 1 consumes it.
        assertEquals("{\"success\":true}", call("onPayResult", "{\"success\":0}"));
        assertEquals(1, BillingClient.owned().size());
        assertEquals("{\"success\":true}", call("onPayResult", "{\"success\":1}"));
        assertTrue(BillingClient.owned().isEmpty());
    }

    @Test
    public void unusedPurchasesAreReportedWhenThereAreAny() {
        assertEquals("{\"success\":true}", call("queryUnUsed", "{\"q\":1}"));
        // With nothing owned, queryUnUsed answers true but sends no callback.
        assertFalse(scripts().contains("googlePlayQueryPurchaseSuccess"));

        Purchase purchase = buyGems();
        call("queryUnUsed", "{\"q\":2}");
        String sent = scripts();
        assertTrue(sent.contains("PluginsBridge.onCallback(\"googlePlay\",0,\"googlePlayQueryPurchaseSuccess\",{\"q\":2,\"purchaseInfos\":"));
        // purchaseInfos is a JSON string, so its inner quotes arrive escaped.
        assertTrue(sent.contains("\\\"token\\\":\\\"" + purchase.getPurchaseToken() + "\\\""));
        assertTrue(sent.contains("\\\"productId\\\":\\\"gems\\\""));
    }

    @Test
    public void storeLinkReviewAndOtherActions() {
        assertEquals("{\"success\":true}", call("openGooglePlay", "{}"));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        // The store link goes to the Play Store app by package.
        assertEquals("com.android.vending", store.getPackage());

        assertEquals("{\"success\":true}", call("showGoogleReview", "{}"));
        assertEquals(com.google.android.play.core.review.ReviewManager.ACTION_REVIEW, shadowOf(activity).getNextStartedActivity().getAction());

        for (String action : new String[] {"onRequestPay", "onCollectionEvent", "loadVideo", "showVideo"}) {
            // These actions are accepted and answered true, while share is not an action here.
            assertEquals("{\"success\":true}", call(action, "{}"));
        }
        assertEquals("{\"success\":false}", call("share", "{}"));
    }
}
