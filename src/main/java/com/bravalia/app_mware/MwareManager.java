/*
 * Puts each optional module behind static methods that reach it only by reflection, starting every
 * call from a class name in MwareClassPath and passing a method name, a parameter-type array and
 * an argument array to ReFlectUtils.processMethod. Calls come in two shapes: a single call on the
 * named class, or a getInstance(Activity) call whose result becomes the target of a second call.
 * Each method catches Exception, prints the stack trace and carries on, so no Exception reaches
 * callers, and each value-returning method falls back to a default. MwareManager holds no fields,
 * so any call order or setup the modules need lives in those modules.
 */
package com.bravalia.app_mware;

import static com.bravalia.app_mware.MwareClassPath.adjust_class;
import static com.bravalia.app_mware.MwareClassPath.appsflyer_class;
import static com.bravalia.app_mware.MwareClassPath.bigfun_class;
import static com.bravalia.app_mware.MwareClassPath.facebook_class;
import static com.bravalia.app_mware.MwareClassPath.firebase_class;
import static com.bravalia.app_mware.MwareClassPath.iuno_class;
import static com.bravalia.app_mware.MwareClassPath.kochava_class;
import static com.bravalia.app_mware.MwareClassPath.nativepay_class;
import static com.bravalia.app_mware.MwareClassPath.tweblib_class;
import static com.bravalia.app_mware.MwareClassPath.vungo_class;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bravalia.app_comm.ApiCallback;

/**
 * Method names are passed as strings, so the compiler does not see a method renamed in a module.
 * The type array passed with each name is what separates overloads, as the two attachBaseContext
 * calls for kochava_class show.
 */
public class MwareManager {


    //-------------------------------------Appsflyer Start-----------------------------------------------------------------


    /**
     * Appsflyer init
     */

    public static void attachBaseContext_appsflyer(Context context, String key) {
        // Called on appsflyer_class directly, with no instance fetched; context and key go in that
        // order to match the Context, String type array.
        try {
            ReFlectUtils.processMethod(appsflyer_class, "attachBaseContext", new Class[]{Context.class, String.class}, new Object[]{context, key});
        } catch (Exception e) {
            // Only Exception is caught; an Error raised through the reflective call still reaches
            // the caller.
            e.printStackTrace();
        }
    }

    /**
     * Appsflyer 获取用户唯一adid
     *
     * @param context
     */
    public static String getAdid_appsflyer(Context context) {
        // The empty string is returned only when the call throws; a null returned by the module
        // passes through the cast unchanged and is returned as null.
        String result = "";
        try {
            // The cast throws ClassCastException if the module returns another type; the
            // assignment then never happens, so result keeps its empty value.
            result = (String) ReFlectUtils.processMethod(appsflyer_class, "getAdid", new Class[]{Context.class}, new Object[]{context});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    //-------------------------------------Appsflyer End-----------------------------------------------------------------


    //-------------------------------------facebook Start-----------------------------------------------------------------

    /**
     * facebook初始化
     *
     * @param at
     */
    public static void initSdk_facebook(Activity at) {
        // Fetches the facebook_class object through getInstance(Activity) and calls initSdk on it
        // with empty type and argument arrays, which name a parameterless method.
        try {
            // The instance is fetched again on every wrapper call rather than kept here; whether
            // the same object comes back each time is up to facebook_class.
            Object instance = ReFlectUtils.processMethod(facebook_class, "getInstance", new Class[]{Activity.class}, new Object[]{at});
            ReFlectUtils.processMethod(instance, "initSdk", new Class[0], new Object[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adjust初始化
     *
     * @param mContext
     * @param key
     */
    public static void attachBaseContext_adjust(Context mContext, String key) {
        // Same Context, String shape as the appsflyer setup, but aimed at adjust_class.
        try {
            ReFlectUtils.processMethod(adjust_class, "attachBaseContext", new Class[]{Context.class, String.class},
                    new Object[]{mContext, key});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adjust 获取adid
     */
    public static String getAdid_adjust() {
        String result = "";
        try {
            // Unlike getAdid_appsflyer, no Context is passed: empty arrays name a parameterless
            // getAdid on adjust_class. The result follows the same rule and is empty only when the
            // call throws.
            result = (String) ReFlectUtils.processMethod(adjust_class, "getAdid", new Class[0], new Object[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * facebook执行登录
     *
     * @param callback
     */
    public static void doLogin_facebook(Activity at, ApiCallback callback, String type) {
        // The callback is forwarded unchanged and results arrive through it, not through this void
        // method; callback goes first, then type.
        try {
            // If getInstance throws, the call below is skipped, and the shared catch block is the
            // only trace of the failure.
            Object instance = ReFlectUtils.processMethod(facebook_class, "getInstance", new Class[]{Activity.class}, new Object[]{at});
            ReFlectUtils.processMethod(instance, "doLogin", new Class[]{ApiCallback.class, String.class}, new Object[]{callback, type});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     *清除登录token
     */
    public static void clearFacebookToken(Activity at) {
        try {
            // Calls clearToken with no arguments on the fetched instance; nothing in this class
            // records that the token was cleared.
            Object instance = ReFlectUtils.processMethod(facebook_class, "getInstance", new Class[]{Activity.class}, new Object[]{at});
            ReFlectUtils.processMethod(instance, "clearToken", new Class[0], new Object[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * 上报相关参数
     *
     * @param orderId
     */
    public static void reportData_facebook(Activity at, String orderId) {
        try {
            Object instance = ReFlectUtils.processMethod(facebook_class, "getInstance", new Class[]{Activity.class}, new Object[]{at});
            // orderId is the single String argument of reportData; nothing here checks it, so a
            // null is forwarded as is.
            ReFlectUtils.processMethod(instance, "reportData", new Class[]{String.class}, new Object[]{orderId});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //share to facebook
    public static void shareToFaceBook(Activity at, String data, ApiCallback callback) {
        try {
            Object instance = ReFlectUtils.processMethod(facebook_class, "getInstance", new Class[]{Activity.class}, new Object[]{at});
            // The wrapper and the target method share the name shareToFaceBook; data comes before
            // the callback in both the type and argument arrays.
            ReFlectUtils.processMethod(instance, "shareToFaceBook", new Class[]{String.class, ApiCallback.class},
                    new Object[]{data, callback});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the activity result to facebook_class. The two int codes are autoboxed into the
     * Object array, and the type array lists Integer.class, so the signature given to
     * processMethod uses the boxed type, unlike the int.class used in
     * setAnalyticsCollectionEnabled_firebase.
     */
    public static void onActivityResult_facebook(Activity at, int requestCode, int resultCode, Intent data) {
        try {
            Object instance = ReFlectUtils.processMethod(facebook_class, "getInstance", new Class[]{Activity.class}, new Object[]{at});
            ReFlectUtils.processMethod(instance, "onActivityResult", new Class[]{Integer.class, Integer.class, Intent.class},
                    new Object[]{requestCode, resultCode, data});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //-------------------------------------facebook End-----------------------------------------------------------------


    //-------------------------------------FIREBASE相关方法-----------------------------------------------------------------

    /**
     * 设置UserId，设置应用内用户ID字符串
     *
     * @param stringData
     */
    public static void setUserId_firebase(String stringData, Context context) {
        try {
            // Context goes last here, as in setUserProperty, logEvent and
            // setAnalyticsCollectionEnabled, whereas the topic and token calls put it first; the
            // type array keeps the same order as the arguments.
            ReFlectUtils.processMethod(firebase_class, "setUserId", new Class[]{String.class, Context.class}, new Object[]{stringData, context});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置UserProperty，设置用户属性
     *
     * @param name
     * @param value
     */
    public static void setUserProperty_firebase(String name, String value, Context context) {
        try {
            // name and value go in that order ahead of the Context; because both are typed String,
            // the type array cannot reveal the two being swapped.
            ReFlectUtils.processMethod(firebase_class, "setUserProperty", new Class[]{String.class, String.class, Context.class}, new Object[]{name, value, context});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化FirebaseAnalytics
     *
     * @param context
     */
    public static void initFirebaseAnalytics(Context context) {
        try {
            // This is a separate call from firebase_init below, which calls setMContext; nothing
            // here ties the two together or orders them.
            ReFlectUtils.processMethod(firebase_class, "initFirebaseAnalytics", new Class[]{Context.class}, new Object[]{context});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 自定义事件上报
     *
     * @param key 事件名称
     * @param context
     */
    public static void logEvent_firebaseAnalytics(String key, Context context) {
        try {
            // Only the event name and the Context are sent, to a module method named logEvent.
            ReFlectUtils.processMethod(firebase_class, "logEvent", new Class[]{String.class, Context.class},
                    new Object[]{key, context});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置Firebase的数据采集开关，用于关闭事件上报
     *
     * @param state
     * @param context
     */
    public static void setAnalyticsCollectionEnabled_firebase(int state, Context context) {
        try {
            // The switch is sent as an int, not as a boolean, and looked up with int.class as the
            // Firebase module declares it. The value mapping is left to the Firebase module.
            ReFlectUtils.processMethod(firebase_class, "setAnalyticsCollectionEnabled", new Class[]{int.class, Context.class}, new Object[]{state, context});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 订阅Firebase的TOPIC
     *
     * @param context
     * @param topic
     */
    public static void subscribeToTopic_firbase(Context context, String topic) {
        try {
            // Context comes first here, then the topic.
            ReFlectUtils.processMethod(firebase_class, "subscribeToTopic", new Class[]{Context.class, String.class},
                    new Object[]{context, topic});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirror of subscribeToTopic_firbase with the same argument order, calling
     * unsubscribeFromTopic; this class keeps no record of subscribed topics.
     */
    public static void unsubscribeFromTopic_firbase(Context context, String topic) {
        try {
            ReFlectUtils.processMethod(firebase_class, "unsubscribeFromTopic", new Class[]{Context.class, String.class},
                    new Object[]{context, topic});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取Firebase的token
     *
     * @param context
     * @param callback
     */
    public static void getToken_firbase(Context context, ApiCallback callback) {
        try {
            // The target method is getFirebaseToken; the token is delivered through callback
            // rather than returned, so this wrapper is void.
            ReFlectUtils.processMethod(firebase_class, "getFirebaseToken", new Class[]{Context.class, ApiCallback.class}, new Object[]{context, callback});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取Firebase的extend
     *
     * @param context
     * @param callback
     */
    public static void getExt_firbase(Context context, ApiCallback callback) {
        try {
            // Same Context, callback shape as the token call, routed to getFirebaseExt.
            ReFlectUtils.processMethod(firebase_class, "getFirebaseExt", new Class[]{Context.class, ApiCallback.class}, new Object[]{context, callback});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取Firebase的JumpType
     *
     * @param context
     * @param callback
     */
    public static void getJumpType_firbase(Context context, ApiCallback callback) {
        try {
            // Routed to getFirebaseJumpType with the same shape; the result again comes only
            // through callback.
            ReFlectUtils.processMethod(firebase_class, "getFirebaseJumpType", new Class[]{Context.class, ApiCallback.class}, new Object[]{context, callback});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化firebase的实例
     *
     * @param context
     */
    public static void firebase_init(Context context) {
        try {
            // Despite the wrapper's name, the only call is setMContext with the given Context; no
            // getInstance step is involved for firebase_class.
            ReFlectUtils.processMethod(firebase_class, "setMContext", new Class[]{Context.class}, new Object[]{context});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取Firebase的AppInstanceId
     */
    public static String getDirectAppInstanceId_firebase() {
        String result = "";
        try {
            // Empty arrays name the parameterless getDirectAppInstanceId; the empty string comes
            // back only if the call throws.
            result = (String) ReFlectUtils.processMethod(firebase_class, "getDirectAppInstanceId", new Class[]{}, new Object[]{});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取Firebase的pushId（自定义）
     */
    public static String getPushId_firebase(Context context) {
        String result = "";
        try {
            // The target is getFirebasePushId with a Context argument; the fallback rule is the
            // same as for the other String getters.
            result = (String) ReFlectUtils.processMethod(firebase_class, "getFirebasePushId", new Class[]{Context.class}, new Object[]{context});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取Firebase的PushUid(自定义)
     */
    public static String getFirebasePush_uid(Context context) {
        String result = "";
        try {
            // getFirebasePush_uid forwards to getFirebasePushUid; a null from the module is
            // returned as null, not turned into an empty string.
            result = (String) ReFlectUtils.processMethod(firebase_class, "getFirebasePushUid", new Class[]{Context.class}, new Object[]{context});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * firebase的推送消息（自定义）
     */

    public static void setFirebaseMessage(String msg) {
        try {
            // Sets the message with no Context, while getFirebaseMessage below takes one; whatever
            // links the two lives in firebase_class.
            ReFlectUtils.processMethod(firebase_class, "setFirebaseMessage", new Class[]{String.class}, new Object[]{msg});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取firebase推送消息的内容
     */
    public static String getFirebaseMessage(Context context) {
        String result = "";
        try {
            // Returns the module's String, or the empty string if the call throws; for example, a
            // module that returns an Integer triggers ClassCastException and yields the empty
            // string.
            result = (String) ReFlectUtils.processMethod(firebase_class, "getFirebaseMessage", new Class[]{Context.class}, new Object[]{context});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    //-------------------------------------FIREBASE相关方法-----------------------------------------------------------------


    //-------------------------------------IUNO相关方法---------------------------------------------------------------------

    /**
     * 初始化iuno
     *
     * @param activity
     */
    public static void initSdk_Iuno(Activity activity) {
        try {
            // The target is startInitSdk on iuno_class, called with the Activity as its argument
            // and no instance step.
            ReFlectUtils.processMethod(iuno_class, "startInitSdk", new Class[]{Activity.class}, new Object[]{activity});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册
     *
     * @param status
     * @param userId
     */
    public static void reg_Iuno(String status, String userId) {
        try {
            // The call is routed to iuno_class under the name reg, with status first and userId
            // second.
            ReFlectUtils.processMethod(iuno_class, "reg", new Class[]{String.class, String.class}, new Object[]{status, userId});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置FB token
     *
     * @param token
     */
    public static void setFbToken_Iuno(String token) {
        try {
            // The module method is spelled setFbtoken with a lowercase t, and this string has to
            // match that spelling exactly.
            ReFlectUtils.processMethod(iuno_class, "setFbtoken", new Class[]{String.class}, new Object[]{token});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享
     *
     * @param message
     */
    public static void share_Iuno(String message) {
        try {
            // message is passed straight to share on iuno_class; unlike shareToFaceBook there is
            // no callback, so no result comes back.
            ReFlectUtils.processMethod(iuno_class, "share", new Class[]{String.class}, new Object[]{message});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //-------------------------------------IUNO相关方法-----------------------------------------------------------------


    //-------------------------------------BIGFUN相关方法-----------------------------------------------------------------

    /**
     * 初始化BigFun
     *
     * @param context
     */
    public static void attachBaseContext_bigfun(Context context) {

        try {
            // Context-only setup for bigfun_class, with no key, unlike the appsflyer and adjust
            // setups.
            ReFlectUtils.processMethod(bigfun_class, "attachBaseContext", new Class[]{Context.class}, new Object[]{context});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Two-step call: getInstance(activity) on bigfun_class, then initSdk on the result, passing
     * the same activity again together with zoonId.
     */
    public static void initSdk_bigfun(Activity activity,String zoonId) {
        try {
            Object instance = ReFlectUtils.processMethod(bigfun_class, "getInstance", new Class[]{Activity.class}, new Object[]{activity});
            ReFlectUtils.processMethod(instance, "initSdk", new Class[]{Activity.class,String.class}, new Object[]{activity,zoonId});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发起支付
     *
     * @param at
     * @param data
     */
    public static void startPay_bigfunpay(Activity at, String data) {
        try {
            // data goes to startPay as is; any format it must follow is defined by the module, not
            // checked here.
            Object instance = ReFlectUtils.processMethod(bigfun_class, "getInstance", new Class[]{Activity.class}, new Object[]{at});
            ReFlectUtils.processMethod(instance, "startPay", new Class[]{String.class}, new Object[]{data});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same boxed Integer type array as the facebook_class result forwarder, but aimed at
     * bigfun_class.
     */
    public static void onActivityResult_bigfunpay(Activity at, int requestCode, int resultCode, Intent data) {
        try {
            Object instance = ReFlectUtils.processMethod(bigfun_class, "getInstance", new Class[]{Activity.class}, new Object[]{at});
            ReFlectUtils.processMethod(instance, "onActivityResult", new Class[]{Integer.class, Integer.class, Intent.class},
                    new Object[]{requestCode, resultCode, data});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //----------------------------------------BIGFUN相关方法-----------------------------------------------------------------

//----------------------------------------Vungo相关方法-----------------------------------------------------------------


    //-------------------------------------Native相关方法（按支付类型可自定义）-----------------------------------------------------------------


    /**
     * 初始化VungoSdk
     *
     * @param mContext
     * @param key
     */
    public static void attachBaseContext_vungo(Context mContext, String key) {
        // vungo_class is set up through a direct call on the class name with a key, while every
        // later vungo call below goes through getInstance(Activity).
        try {
            ReFlectUtils.processMethod(vungo_class, "attachBaseContext", new Class[]{Context.class, String.class}, new Object[]{mContext, key});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否需要初始化GPS，获取失败时默认需要
     */
    public static Boolean needlocation_vungo() {
        boolean result = true;
        try {
            // The cast to boolean unboxes the result. A null return throws NullPointerException
            // and a non-Boolean throws ClassCastException; both are caught, which leaves result
            // true.
            result = (boolean) ReFlectUtils.processMethod(vungo_class, "needLocation", new Class[]{}, new Object[]{});
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The primitive is boxed on return, so the Boolean handed back is never null.
        return result;
    }

    //激活商品调用
    public static void startVip_vungo(Activity at, String data) {
        try {
            // The target method is startVip, and data is forwarded as is.
            Object instance = ReFlectUtils.processMethod(vungo_class, "getInstance", new Class[]{Activity.class}, new Object[]{at});
            ReFlectUtils.processMethod(instance, "startVip", new Class[]{String.class}, new Object[]{data});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报相关参数
     *
     * @param key
     * @param data
     */
    public static void reportData_vungo(Activity at, String key, String data) {
        try {
            // key and data are both Strings, so the type array cannot reveal the two being
            // swapped; the order is key, then data.
            Object instance = ReFlectUtils.processMethod(vungo_class, "getInstance", new Class[]{Activity.class}, new Object[]{at});
            ReFlectUtils.processMethod(instance, "reportData", new Class[]{String.class, String.class}, new Object[]{key, data});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 切换真金模式
     */
    public static void changeZhenJinModel_vungo(Activity at, ApiCallback callback, String data) {
        try {
            // The callback comes first in both the type and argument arrays, then data; the
            // outcome of changeZhenJinModel arrives only through callback.
            Object instance = ReFlectUtils.processMethod(vungo_class, "getInstance", new Class[]{Activity.class}, new Object[]{at});
            ReFlectUtils.processMethod(instance, "changeZhenJinModel", new Class[]{ApiCallback.class, String.class}, new Object[]{callback, data});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取检测结果，通过callback异步返回
     */
    public static void getCheckResult_vungo(Activity at, ApiCallback callback) {
        try {
            // Only the callback is passed on; the Activity is used solely to obtain the instance.
            Object instance = ReFlectUtils.processMethod(vungo_class, "getInstance", new Class[]{Activity.class}, new Object[]{at});
            ReFlectUtils.processMethod(instance, "getCheckResult", new Class[]{ApiCallback.class}, new Object[]{callback});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户信息，通过callback异步返回
     */
    public static void getUserMsg_vungo(Activity at, ApiCallback callback) {
        try {
            // Same shape as getCheckResult_vungo, routed to getUserMsg.
            Object instance = ReFlectUtils.processMethod(vungo_class, "getInstance", new Class[]{Activity.class}, new Object[]{at});
            ReFlectUtils.processMethod(instance, "getUserMsg", new Class[]{ApiCallback.class}, new Object[]{callback});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开webView
     *
     * @param at
     * @param data
     */
    public static void startWebViewPage_vungo(Activity at, String data) {
        //打开webview
        try {
            Object instance = ReFlectUtils.processMethod(vungo_class, "getInstance", new Class[]{Activity.class}, new Object[]{at});
            // Calls startWebViewPage on the vungo_class instance; startWebViewPage_tweblib instead
            // passes the Activity as an argument with no instance step.
            ReFlectUtils.processMethod(instance, "startWebViewPage", new Class[]{String.class}, new Object[]{data});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开页面
     *
     * @param at
     * @param url
     * @param packageName
     */
    public static void startWebViewPage2_vungo(Activity at, String url, String packageName) {
        try {
            Object instance = ReFlectUtils.processMethod(vungo_class, "getInstance", new Class[]{Activity.class}, new Object[]{at});
            // The module method here is startWebPage, not startWebViewPage2, and url comes before
            // packageName.
            ReFlectUtils.processMethod(instance, "startWebPage", new Class[]{String.class, String.class}, new Object[]{url, packageName});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Forwards to nativepay_class with the same boxed Integer types used by the other result
     * forwarders.
     */
    public static void onActivityResult_nativepay(Activity at, int requestCode, int resultCode, Intent data) {
        try {
            Object instance = ReFlectUtils.processMethod(nativepay_class, "getInstance", new Class[]{Activity.class}, new Object[]{at});
            ReFlectUtils.processMethod(instance, "onActivityResult", new Class[]{Integer.class, Integer.class, Intent.class},
                    new Object[]{requestCode, resultCode, data});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化VDM的sdk
     *
     * @param mContext
     */
    public static void attachBaseContext_vdm(Context mContext) {
        try {
            // The vdm wrappers target nativepay_class; this setup passes only the Context, with no
            // key.
            ReFlectUtils.processMethod(nativepay_class, "attachBaseContext", new Class[]{Context.class}, new Object[]{mContext});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * VDM请求位置信息
     *
     * @param at
     * @param currency
     */
    public static void getLocation_vdm(Activity at, String currency, ApiCallback callback) {
        try {
            Object instance = ReFlectUtils.processMethod(nativepay_class, "getInstance", new Class[]{Activity.class}, new Object[]{at});
            // The target is requestLocation; currency is passed first, and the location result
            // comes back through callback.
            ReFlectUtils.processMethod(instance, "requestLocation", new Class[]{String.class, ApiCallback.class}, new Object[]{currency, callback});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发起支付
     *
     * @param at
     * @param data
     */
    public static void startPay_nativepay(Activity at, String data) {
        try {
            // Same getInstance-then-startPay shape as startPay_bigfunpay, but aimed at
            // nativepay_class.
            Object instance = ReFlectUtils.processMethod(nativepay_class, "getInstance", new Class[]{Activity.class}, new Object[]{at});
            ReFlectUtils.processMethod(instance, "startPay", new Class[]{String.class}, new Object[]{data});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param  auth_key(接入参数)
     *         order_id(订单号)
     *         uid_app(扩展参数)
     *         content(反馈内容)
     */
    public static void startFeedBack_nativePay(Activity at, String auth_key, String order_id, String uid_app, String content) {
        //初始化客服界面
        try {
            Object instance = ReFlectUtils.processMethod(nativepay_class, "getInstance", new Class[]{Activity.class}, new Object[]{at});
            // Four String arguments go in the order auth_key, order_id, uid_app, content; since
            // all share one type, the type array cannot guard their order.
            ReFlectUtils.processMethod(instance, "startFeedBack", new Class[]{String.class, String.class, String.class, String.class}, new Object[]{auth_key, order_id, uid_app, content});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    //-------------------------------------Native相关方法（按支付类型可自定义）-----------------------------------------------------------------


//-------------------------------------kochava开始-----------------------------------------------------------------------------------

    public static void attachBaseContext_kochava(Context mContext, String key) {
        try {
            // Two-argument form of attachBaseContext on kochava_class; the three-argument call
            // below uses the same method name.
            ReFlectUtils.processMethod(kochava_class, "attachBaseContext", new Class[]{Context.class, String.class}, new Object[]{mContext, key});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same attachBaseContext name as above, told apart only by the third entry, ApiCallback, in
     * the type array.
     */
    public static void attachBaseContext_kochava_callback(Context mContext, String key, ApiCallback apiCallback) {
        try {
            ReFlectUtils.processMethod(kochava_class, "attachBaseContext", new Class[]{Context.class, String.class, ApiCallback.class}, new Object[]{mContext, key, apiCallback});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //-------------------------------------kochava结束-----------------------------------------------------------------------------------


//-------------------------------------TWEBLIB相关方法-----------------------------------------------------------------------------------

    /**
     * 打开webView页面
     */
    public static void startWebViewPage_tweblib(Activity at, String data) {
        //打开webVIew页面
        try {
                // Called on tweblib_class with the Activity as an argument, so there is no
                // getInstance step; the module method has the same name as this wrapper,
                // startWebViewPage_tweblib.
                ReFlectUtils.processMethod(tweblib_class, "startWebViewPage_tweblib", new Class[]{Activity.class, String.class}, new Object[]{at, data});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

//----------------------------------------TWEBLIB相关方法-----------------------------------------------------------------------------------


}
