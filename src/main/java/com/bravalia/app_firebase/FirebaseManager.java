/*
 * Static bridge between app code and Firebase: it checks Play Services availability, hands out the
 * FCM token, manages topic subscriptions and forwards analytics events, user ids and properties.
 * Push payload fields live in shared static strings. setFirebaseMessage fills them from JSON, and
 * getters read them back either one by one or as a single JSON string. Jump type and ext are
 * handed out once through a callback and then cleared. Every Firebase call is gated on
 * checkPlayServices, and most failures are swallowed or only logged, so callers get no result
 * rather than an error.
 */
package com.bravalia.app_firebase;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.bravalia.app_comm.ApiCallback;

import org.json.JSONObject;

public class FirebaseManager {

    /**
     * Re-fetched through FirebaseAnalytics.getInstance on each analytics call, so it holds the
     * instance for whichever context came last.
     */
    private static FirebaseAnalytics mFirebaseAnalytics;
    private static String TAG = "FirebaseManager";
    /**
     * Overwritten with the caller's context by most entry points.
     */
    public static Context mContext;
    /**
     * Stays empty until the async getAppInstanceId fetch started by initFirebaseAnalytics
     * succeeds.
     */
    public static String appInstanceId = "";

    /**
     * Push payload fields shared by all methods. jump_type starts at -1, and after
     * setFirebaseMessage any key missing from the payload becomes an empty string.
     */
    public static String jump_type = "-1";
    public static String push_id = "";
    public static String ext = "";
    public static String push_uid = "";
    /**
     * Any result other than SUCCESS, such as Play Services being out of date or disabled, counts
     * as unavailable, and the gated Firebase calls then silently do nothing.
     */
    public static boolean checkPlayServices(Context pContext) {
        int resultCode = GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(pContext);
        if (resultCode != ConnectionResult.SUCCESS) {
            Log.i(TAG, "This device does not support Google Play Services. Push notifications are not supported");
            return false;
        }
        return true;
    }

    public static String getDirectAppInstanceId() {
        return appInstanceId;
    }

    /**
     * Both branches return the same stored push_id, so the availability check here only changes
     * which log lines appear; the value comes from the last setFirebaseMessage.
     */
    public static String getFirebasePushId(Context lContext) {
        Log.e(TAG, "getFirebasePushId1: "+push_id );
        mContext = lContext;
        if (checkPlayServices(lContext)) {
            try {
                return push_id;
            } catch (Exception e) {

            }
        }
        Log.e(TAG, "getFirebasePushId: "+push_id );
        return push_id;
    }

    /**
     * Works like getFirebasePushId but for push_uid: every path returns the stored value.
     */
    public static String getFirebasePushUid(Context lContext) {
        Log.e(TAG, "getFirebasePushUid: "+push_uid );
        mContext = lContext;
        if (checkPlayServices(lContext)) {
            try {
                return push_uid;
            } catch (Exception e) {

            }
        }
        Log.e(TAG, "getFirebasePushId: "+push_uid );
        return push_uid;
    }
    /**
     * Delivers jump_type to the callback and then clears it, so a second call gets an empty string
     * until setFirebaseMessage runs again. Without Play Services the callback is never called and
     * the value is kept.
     */
    public static void getFirebaseJumpType(Context lContext,ApiCallback callBack) {
        mContext = lContext;
        if (checkPlayServices(lContext)) {
            try {
                callBack.onSuccess(jump_type);
                // Runs only after onSuccess returns. If the callback throws, the exception is
                // swallowed and jump_type stays set for the next call.
                jump_type = "";

            } catch (Exception e) {

            }
        }
    }

    /**
     * Uses the same one-shot handoff as getFirebaseJumpType, applied to ext.
     */
    public static void getFirebaseExt(Context lContext,ApiCallback callBack) {

        mContext = lContext;
        if (checkPlayServices(lContext)) {
            try {
                callBack.onSuccess(ext);
                ext = "";

            } catch (Exception e) {

            }
        }
    }
    /**
     * Snapshots all four payload fields into one JSON string without a Play Services check and
     * without clearing them. For example, jump_type "2" with the rest empty gives an object
     * holding "2" and three empty strings.
     */
    public static String getFirebaseMessage(Context lContext) {

        mContext = lContext;

        try {
            JSONObject json = new JSONObject();
            json.put("jump_type", jump_type);
            json.put("push_id", push_id);
            json.put("ext", ext);
            json.put("push_uid", push_uid);
            return json.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only if building the JSON throws; callers then get an empty string rather than
        // null.
        return "";
    }
    /**
     * Replaces all four fields from a JSON payload. Absent keys reset their field to empty rather
     * than keeping the old value; for example, {"push_id":"7"} leaves jump_type, ext and push_uid
     * empty.
     */
    public static void setFirebaseMessage(String message) {
        try {
            Log.e(TAG, "setFirebaseMessage: "+message );
            JSONObject jsonObject = new JSONObject(message);
            String lJump_type = "", lpush_id = "", lExt = "", lPush_uid = "";
            // 检查是否存在某个键名
            if (jsonObject.has("jump_type")) {
                lJump_type = jsonObject.getString("jump_type");
            }
            if (jsonObject.has("push_id")) {
                lpush_id = jsonObject.getString("push_id");
            }
            if (jsonObject.has("ext")) {
                lExt = jsonObject.getString("ext");
            }
            if (jsonObject.has("push_uid")) {
                lPush_uid = jsonObject.getString("push_uid");
            }
            // The fields are assigned only after every read has succeeded, so malformed JSON
            // throws before this point and leaves the previous values untouched.
            jump_type = lJump_type;
            push_id = lpush_id;
            ext = lExt;
            push_uid = lPush_uid;




        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void setMContext(Context lContext) {
        mContext = lContext;
    }

    /**
     * Delivers the FCM registration token asynchronously. The callback fires only on success, so
     * on failure, or without Play Services, the caller is never called back.
     */
    public static void getFirebaseToken(Context lContext,ApiCallback callBack) {
        mContext = lContext;
        if (checkPlayServices(lContext)) {
            try {
                FirebaseMessaging.getInstance().getToken()
                        .addOnCompleteListener(new OnCompleteListener<String>() {
                            @Override
                            public void onComplete(@NonNull Task<String> task) {
                                if (task.isSuccessful()) {
                                    String token = task.getResult();
                                    callBack.onSuccess(token);
                                    return;
                                }
                                Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                            }
                        });
            } catch (Exception e) {
            }
        }
    }

    /**
     * Starts an FCM topic subscription; the empty listener means the outcome is neither reported
     * nor logged.
     */
    public static void subscribeToTopic(Context lContext, String topic) {
        mContext = lContext;
        if (checkPlayServices(lContext)) {
            try {
                FirebaseMessaging.getInstance().subscribeToTopic(topic)
                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                            }
                        });
            } catch (Exception e) {
            }
        }
    }

    /**
     * Mirrors subscribeToTopic for leaving a topic, likewise without reporting the outcome.
     */
    public static void unsubscribeFromTopic(Context lContext, String topic) {
        mContext = lContext;
        if (checkPlayServices(lContext)) {
            try {
                FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                            }
                        });
            } catch (Exception e) {
            }
        }
    }

    /**
     * 打点
     * 事件如果有value，type = 1,没有 type = 2
     * {"event_name":"测试aa","type":1,"value":12,"currency":"USD","transaction_id":"1111"}
     * {"event_name":"测试bb","type":2}
     */
    public static void logEvent(String value, Context lContext) {
        // The whole parse and logging sits in one try block. A missing event_name or type, or for
        // type 1 a missing value, currency or transaction_id, drops the event and only prints a
        // stack trace.
        if (checkPlayServices(lContext)) {
            try {
                // Obtain the FirebaseAnalytics instance.
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(lContext);
                Log.e(TAG, "logEvent: " + value);
                JSONObject json = new JSONObject(value);
                String event_name = json.getString("event_name");
                int type = json.getInt("type");

                Bundle cBundle = new Bundle();
                // Any type other than 1 logs the event with an empty bundle. For example,
                // {"event_name":"bb","type":2} logs bb with no parameters, while type 1 with value
                // 12 attaches 12.0 along with the currency and transaction id.
                if (type == 1) {
                    double eventValue = json.getDouble("value");
                    String currency = json.getString("currency");
                    String transaction_id = json.getString("transaction_id");

                    cBundle.putDouble(FirebaseAnalytics.Param.VALUE, eventValue);
                    cBundle.putString(FirebaseAnalytics.Param.CURRENCY, currency);
                    cBundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, transaction_id);
                }
                mFirebaseAnalytics.logEvent(event_name, cBundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void setUserId(String value, Context lContext) {
        if (checkPlayServices(lContext)) {
            try {
                Log.e(TAG, "setUserId: " + value);
                // Obtain the FirebaseAnalytics instance.
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(lContext);
                mFirebaseAnalytics.setUserId(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void setUserProperty(String key, String value, Context lContext) {
        if (checkPlayServices(lContext)) {
            try {
                Log.e(TAG, "setUserProperty: name:" + key + "-----value:" + value);
                // Obtain the FirebaseAnalytics instance.
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(lContext);
                mFirebaseAnalytics.setUserProperty(key, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only 1 enables collection; 0 or any other integer, such as 2, disables it.
     */
    public static void setAnalyticsCollectionEnabled(int value, Context lContext) {
        if (checkPlayServices(lContext)) {
            try {
                Log.e(TAG, "setAnalyticsCollectionEnabled: " + value);
                // Obtain the FirebaseAnalytics instance.
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(lContext);
                mFirebaseAnalytics.setAnalyticsCollectionEnabled(value == 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Must run before getDirectAppInstanceId returns anything useful, because the id arrives in a
     * later callback. A failed fetch leaves the previous value, which starts out empty.
     */
    public static void initFirebaseAnalytics(Context lContext) {
        mContext = lContext;
        if (checkPlayServices(lContext)) {
            try {
                // Obtain the FirebaseAnalytics instance.
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(lContext);
                mFirebaseAnalytics.getAppInstanceId().addOnCompleteListener(
                        new OnCompleteListener<String>() {
                            @Override
                            public void onComplete(@NonNull Task<String> task) {
                                if (task.isSuccessful()) {
                                    String token = task.getResult();
                                    appInstanceId = token;
                                    Log.e(TAG, "getAppInstanceId: " + token);
                                    return;
                                }
                                Log.w(TAG, "Fetching FCM getAppInstanceId  failed", task.getException());
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
