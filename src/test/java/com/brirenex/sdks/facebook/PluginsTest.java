/*
 * Drives the facebook plug-in through AppActivity. The tests cover a login screen started for a
 * result and answered through the activity, friend lists from GraphRequest, logged events read
 * back from AppEventsLogger's lists, and links opened by plain intents. Each answer to the game is
 * checked as the exact onCallback text.
 */
package com.brirenex.sdks.facebook;

import static org.cocos2dx.javascript.AppActivityTest.scripts;
import static org.cocos2dx.javascript.AppActivityTest.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.brirenex.sdks.base.Plugins;
import com.facebook.GraphRequest;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

/** J3 to J9, through AppActivity. */
@RunWith(RobolectricTestRunner.class)
public class PluginsTest {
    private AppActivity activity;

    @Before
    public void start() {
        activity = startGame();
    }

    private static String call(String action, String params) {
        return Plugins.call("facebook", action, params);
    }

    /** Asks for a login and answers the login screen with the given result. */
    private void login(int resultCode, Intent result) {
        // The request's params ({"server":7}) come back unchanged in every login callback below,
        // whatever the outcome.
        assertEquals("{\"success\":true}", call("doLogin", "{\"server\":7}"));
        ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginManager.ACTION_LOGIN, screen.intent.getAction());
        assertEquals(LoginManager.REQUEST_CODE, screen.requestCode);
        // Delivers the result to the activity's onActivityResult, which AppActivity passes on to
        // every plug-in.
        shadowOf(activity).receiveResult(screen.intent, resultCode, result);
    }

    private void loginAs(String userId) {
        login(Activity.RESULT_OK, new Intent().putExtra(LoginManager.EXTRA_USER_ID, userId)
                .putExtra(LoginManager.EXTRA_TOKEN, "token-of-" + userId));
    }

    @Test
    public void loginSucceedsIsCancelledOrFails() {
        loginAs("u1");
        // A successful login adds userId and token to the request's params and reports code 0 with
        // facebookLoginSuccess.
        assertTrue(scripts().contains("PluginsBridge.onCallback(\"facebook\",0,\"facebookLoginSuccess\","
                + "{\"server\":7,\"userId\":\"u1\",\"token\":\"token-of-u1\"});"));

        login(Activity.RESULT_CANCELED, null);
        // A cancelled screen gives code 1002 with a null message and only the original params.
        assertTrue(scripts().contains("PluginsBridge.onCallback(\"facebook\",1002,null,{\"server\":7});"));

        login(Activity.RESULT_OK, new Intent().putExtra(LoginManager.EXTRA_ERROR, "network"));
        // An error extra turns even RESULT_OK into code 1001.
        assertTrue(scripts().contains("PluginsBridge.onCallback(\"facebook\",1001,null,{\"server\":7});"));
    }

    @Test
    public void friendsOfTheLoggedInUserComeBackWithTheAskedFieldsUntilLogout() throws Exception {
        // The friend has four fields, but the answer below keeps only id, name and picture.
        GraphRequest.addFriend("u2", new JSONObject("{\"id\":\"f1\",\"name\":\"Ann\",\"picture\":\"a.png\",\"email\":\"a@x\"}"));
        loginAs("u2");
        assertEquals("{\"success\":true}", call("userFriends", "{\"ask\":1}"));
        // The friends request finishes on the main looper, so the looper must run before the
        // callback appears.
        shadowOf(Looper.getMainLooper()).idle();
        // userFriendData is a JSON array sent as a string, hence the escaped quotes inside the
        // params.
        assertTrue(scripts(), scripts().contains("PluginsBridge.onCallback(\"facebook\",0,\"facebookGetUserFriendOK\","
                + "{\"ask\":1,\"userFriendData\":\"[{\\\"id\\\":\\\"f1\\\",\\\"name\\\":\\\"Ann\\\",\\\"picture\\\":\\\"a.png\\\"}]\"});"));

        assertEquals("{\"success\":true}", call("doLogout", "{}"));
        call("userFriends", "{\"ask\":2}");
        shadowOf(Looper.getMainLooper()).idle();
        // After logout, the same request fails with 1001 and only the params.
        assertTrue(scripts().contains("PluginsBridge.onCallback(\"facebook\",1001,null,{\"ask\":2});"));
    }

    @Test
    public void eventsAreLoggedWithStringParams() {
        assertEquals("{\"success\":true}", call("onFBLogEvent", "{\"name\":\"buy\",\"count\":3}"));
        int last = AppEventsLogger.loggedNames.size() - 1;
        assertEquals("buy", AppEventsLogger.loggedNames.get(last));
        // Param values reach the logger as strings (3 becomes "3"), and the event name is kept
        // among the params as well.
        assertEquals("3", AppEventsLogger.loggedParams.get(last).getString("count"));
        assertEquals("buy", AppEventsLogger.loggedParams.get(last).getString("name"));
    }

    /**
     * Registers the app under its package with the given version code and an activity for the fb
     * scheme, so the link intents below can resolve.
     */
    private void installFacebookApp(int versionCode) {
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        PackageInfo app = new PackageInfo();
        app.packageName = "com.facebook.katana";
        app.versionCode = versionCode;
        packages.installPackage(app);
        IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
        links.addCategory(Intent.CATEGORY_DEFAULT);
        links.addDataScheme("fb");
        ComponentName main = new ComponentName(app.packageName, "Main");
        packages.addActivityIfNotPresent(main);
        packages.addIntentFilterForActivity(main, links);
    }

    private String sharedLink() {
        assertEquals("{\"success\":true}", call("onShareLink", "{\"url\":\"https://example.com\"}"));
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void shareLinkOpensTheFacebookAppOrElseTheWebPage() {
        // With activity checking on, starting an intent that nothing resolves throws, so a browser
        // for https is registered first.
        shadowOf(activity.getApplication()).checkActivities(true);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        ComponentName browser = new ComponentName("browser", "Browser");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, web);

        // Without the app, the link opens the web page.
        assertEquals("https://www.facebook.com/profile.php?id=000000000000000", sharedLink());
        installFacebookApp(3002850);
        // At version code 3002850 the app gets the web address through facewebmodal. Reinstalled
        // at 3002849, one below, it gets the page link instead.
        assertEquals("fb://facewebmodal/f?href=https://www.facebook.com/profile.php?id=000000000000000", sharedLink());
        installFacebookApp(3002849);
        assertEquals("fb://page/111111111111111", sharedLink());
    }

    @Test
    public void discordOpensAndPayStartsNothing() {
        assertEquals("{\"success\":true}", call("onJumpDiscord", "{}"));
        assertEquals("https://discord.gg/example", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals("{\"success\":true}", call("doPay", "{\"productId\":\"gems\"}"));
        // doPay answers true but starts no activity, and share is not an action of this plug-in.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("{\"success\":false}", call("share", "{}"));
    }
}
