/*
 * Checks the firebase plug-in and its messaging service. Starting the game turns analytics on,
 * logs the push token and asks for the notification permission. Script calls set the user id and
 * log events. Push messages go straight to MyFirebaseMessagingService, which shows a notification
 * for a body, runs MyWorker for data and otherwise does nothing.
 */
package com.brirenex.sdks.firebase;

import static org.cocos2dx.javascript.AppActivityTest.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.brirenex.sdks.base.Plugins;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import androidx.work.WorkManager;
import androidx.work.Worker;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.List;

/** J10 init, J11 setUserId, J12 events, J13 push messages. */
@RunWith(RobolectricTestRunner.class)
public class PluginsTest {

    @Test
    public void initTurnsAnalyticsOnFetchesTheTokenAndAsksForNotifications() {
        AppActivity activity = startGame();
        // Fetching the token finishes on the main looper, so the looper runs here before the log
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(FirebaseAnalytics.getInstance(activity).isCollectionEnabled());
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        // The token is logged under the firebase tag as "token: " followed by its value.
        assertTrue(ShadowLog.getLogsForTag("firebase").stream().anyMatch(l -> l.msg.equals("token: " + token)));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(112, request.requestCode);
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);

        // Once the permission is granted, a second start of the game asks for nothing.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        assertNull(shadowOf(startGame()).getLastRequestedPermission());
    }

    @Test
    public void userIdAndEventsAreTakenAndOtherActionsRefused() {
        AppActivity activity = startGame();
        assertEquals("{\"success\":true}", Plugins.call("firebase", "setUserId", "{\"userId\":\"u1\"}"));
        // logout is not a firebase action, so the answer is false.
        assertEquals("{\"success\":false}", Plugins.call("firebase", "logout", "{}"));

        assertEquals("{\"success\":true}",
                Plugins.call("firebase", "onFireBaseCollectionEvent", "{\"name\":\"level_up\",\"level\":5,\"win\":true}"));
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
        int last = analytics.loggedNames.size() - 1;
        assertEquals("level_up", analytics.loggedNames.get(last));
        Bundle params = analytics.loggedParams.get(last);
        // Numbers and booleans reach analytics as strings, 5 as "5" and true as "true", and the
        // event name is kept among the params.
        assertEquals("5", params.getString("level"));
        assertEquals("true", params.getString("win"));
        assertEquals("level_up", params.getString("name"));
    }

    private static void push(Bundle extras) {
        // Creates the service and starts it with a messaging-event intent whose extras make up the
        // message, as the system would deliver it.
        Robolectric.buildService(MyFirebaseMessagingService.class,
                new Intent("com.google.firebase.MESSAGING_EVENT").putExtras(extras)).create().startCommand(0, 1);
    }

    private static NotificationManager notifications() {
        Context context = RuntimeEnvironment.getApplication();
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void pushWithABodyShowsANotificationThatOpensTheGame() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("from", "sender");
        // The gcm.notification.body extra gives the message its notification body.
        extras.putString("gcm.notification.body", "Your energy is full");
        push(extras);

        Context context = RuntimeEnvironment.getApplication();
        Notification notification = shadowOf(notifications()).getNotification(0);
        // The notification uses the channel named by the default_notification_channel_id string
        // and opens AppActivity when tapped.
        assertEquals(context.getString(R.string.default_notification_channel_id), notification.getChannelId());
        assertNotNull(notification.getSmallIcon());
        assertEquals("Your energy is full", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(AppActivity.class.getName(), opens.getComponent().getClassName());
        // A message without data enqueues no work.
        assertEquals(Collections.emptyList(), WorkManager.getInstance(context).awaitResults());
    }

    @Test
    public void pushWithDataRunsTheWorker() throws Exception {
        Bundle extras = new Bundle();
        // reward is message data. The from and gcm.notification keys are not data, which is why
        // the body-only push enqueues no work.
        extras.putString("reward", "gems");
        push(extras);

        List<Worker.Result> results = WorkManager.getInstance(RuntimeEnvironment.getApplication()).awaitResults();
        // awaitResults blocks until the worker has finished, so MyWorker's success is seen without
        // any timing.
        assertEquals(Collections.singletonList(Worker.Result.success()), results);
        assertEquals(0, shadowOf(notifications()).size());
    }

    @Test
    public void pushWithNeitherDataNorABodyDoesNothing() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("from", "sender");
        // A title alone does not produce a notification.
        extras.putString("gcm.notification.title", "no body");
        push(extras);

        assertEquals(0, shadowOf(notifications()).size());
        assertEquals(Collections.emptyList(), WorkManager.getInstance(RuntimeEnvironment.getApplication()).awaitResults());
    }
}
