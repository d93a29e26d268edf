/*
 * Exercises MwareManager under Robolectric: storing and reading a push message as JSON, messaging
 * and analytics calls, and what happens without Play services or with absent module classes. Calls
 * are observed through callbacks gathered in results and through log lines read by tag.
 */
package com.bravalia.app_mware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MwareManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Gathers every string an ApiCallback reports, in arrival order, via results::add.
     */
    private final List<String> results = new ArrayList<>();

    /**
     * The device's part: Play services present.
     */
    @Implements(GoogleApiAvailability.class)
    public static class PlayServicesAvailable {
        /**
         * Tests that name this shadow see Play services as available; the others get Robolectric's
         * default answer, under which nothing is sent.
         */
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    /**
     * Returns the messages logged under a tag, in order; AppActivityTest reuses it for the Lua
     * bridge.
     */
    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    @Config(shadows = PlayServicesAvailable.class)
    public void pushMessage() throws Exception {
        MwareManager.setFirebaseMessage("{\"jump_type\":\"3\",\"push_id\":\"p1\",\"ext\":\"shop\",\"push_uid\":\"u1\"}");
        // The stored message reads back as JSON with its fields as given.
        JSONObject message = new JSONObject(MwareManager.getFirebaseMessage(context));
        assertEquals("3", message.getString("jump_type"));
        assertEquals("shop", message.getString("ext"));
        assertEquals("p1", MwareManager.getPushId_firebase(context));
        assertEquals("u1", MwareManager.getFirebasePush_uid(context));
        MwareManager.getJumpType_firbase(context, results::add);
        MwareManager.getJumpType_firbase(context, results::add);
        MwareManager.getExt_firbase(context, results::add);
        MwareManager.getExt_firbase(context, results::add);
        // Jump type and ext are each handed out once, and the second read yields "".
        assertEquals(List.of("3", "", "shop", ""), results);

        MwareManager.setFirebaseMessage("{\"push_id\":\"p2\"}");
        // A message with only push_id replaces the old one with the other fields as "", and text
        // that is not JSON leaves it unchanged.
        MwareManager.setFirebaseMessage("not json");
        assertEquals("{\"jump_type\":\"\",\"push_id\":\"p2\",\"ext\":\"\",\"push_uid\":\"\"}", MwareManager.getFirebaseMessage(context));
    }

    @Test
    @Config(shadows = PlayServicesAvailable.class)
    public void messaging() {
        MwareManager.getToken_firbase(context, results::add);
        MwareManager.subscribeToTopic_firbase(context, "news");
        MwareManager.subscribeToTopic_firbase(context, "sale");
        MwareManager.unsubscribeFromTopic_firbase(context, "news");
        // The token arrives through the main looper, so the looper is run before checking.
        ShadowLooper.idleMainLooper();
        assertEquals(1, results.size());
        assertFalse(results.get(0).isEmpty());
        // Each log line shows the topic set after the call, so subscriptions accumulate and
        // unsubscribing removes one.
        assertEquals(List.of("subscribeToTopic news topics [news]", "subscribeToTopic sale topics [news, sale]",
                "unsubscribeFromTopic news topics [sale]"), logs("FirebaseMessaging"));
    }

    @Test
    @Config(shadows = PlayServicesAvailable.class)
    public void analytics() {
        MwareManager.initFirebaseAnalytics(context);
        // The app instance id is only there after the main looper has run.
        ShadowLooper.idleMainLooper();
        assertFalse(MwareManager.getDirectAppInstanceId_firebase().isEmpty());
        MwareManager.logEvent_firebaseAnalytics("{\"event_name\":\"buy\",\"type\":1,\"value\":12,\"currency\":\"USD\",\"transaction_id\":\"t1\"}", context);
        MwareManager.logEvent_firebaseAnalytics("{\"event_name\":\"open\",\"type\":2,\"value\":5}", context);
        MwareManager.logEvent_firebaseAnalytics("{\"event_name\":\"half\",\"type\":1,\"value\":3}", context);
        MwareManager.setUserId_firebase("u7", context);
        MwareManager.setUserProperty_firebase("level", "5", context);
        MwareManager.setAnalyticsCollectionEnabled_firebase(1, context);
        MwareManager.setAnalyticsCollectionEnabled_firebase(2, context);
        // Type 1 logs value as a double with currency and transaction id, type 2 logs an empty
        // bundle despite its value, and the type 1 event without currency is not logged at all; 1
        // enables collection and 2 disables it.
        assertEquals(List.of("logEvent buy Bundle[{value=12.0, currency=USD, transaction_id=t1}]", "logEvent open Bundle[{}]",
                "setUserId u7", "setUserProperty level=5", "setAnalyticsCollectionEnabled true",
                "setAnalyticsCollectionEnabled false"), logs("FirebaseAnalytics"));
    }

    @Test
    public void withoutPlayServicesNothingIsSent() {
        MwareManager.setFirebaseMessage("{\"jump_type\":\"3\"}");
        MwareManager.getJumpType_firbase(context, results::add);
        MwareManager.getToken_firbase(context, results::add);
        MwareManager.subscribeToTopic_firbase(context, "news");
        MwareManager.logEvent_firebaseAnalytics("{\"event_name\":\"open\",\"type\":2}", context);
        MwareManager.setUserId_firebase("u7", context);
        ShadowLooper.idleMainLooper();
        // Without the shadow, the jump type, token, topic, event and user id calls give no
        // callback and no log line.
        assertEquals(List.of(), results);
        assertEquals(List.of(), logs("FirebaseMessaging"));
        assertEquals(List.of(), logs("FirebaseAnalytics"));
    }

    @Test
    public void absentModulesArePrintedAndGiveDefaults() throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Stack traces of the absent modules go to System.err, captured here and restored in
        // finally so later tests print normally.
        System.setErr(new PrintStream(printed, true));
        try {
            // With the module classes absent each call falls back: "" for the id, true for the
            // location check, and the pay call just returns.
            assertEquals("", MwareManager.getAdid_adjust());
            assertTrue(MwareManager.needlocation_vungo());
            MwareManager.startPay_bigfunpay(null, "{}");
        } finally {
            System.setErr(err);
        }
        // The printed trace names the class that could not be loaded.
        assertTrue(printed.toString().contains("ClassNotFoundException: " + MwareClassPath.adjust_class));
        assertTrue(printed.toString().contains("ClassNotFoundException: " + MwareClassPath.bigfun_class));
        // The instance overload looks length() up with no parameter types on the StringBuilder's
        // class.
        assertEquals(3, ReFlectUtils.processMethod((Object) new StringBuilder("abc"), "length", new Class[0], new Object[0]));
    }
}
