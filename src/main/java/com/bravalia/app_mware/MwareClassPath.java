/*
 * Holds the fully qualified names of the bridge classes as plain strings. MwareManager hands these
 * strings to ReFlectUtils.processMethod, so no module is linked at compile time and the compiler
 * does not catch a misspelt name.
 */
package com.bravalia.app_mware;

/**
 * 中间件类包路径
 */
public class MwareClassPath {

    public static final String appsflyer_class = "com.bravalia.app_appsflyer.GameAppsFlyerManager";
    public static final String iuno_class = "com.bravalia.app_iuno.IunoSdkManager";
    public static final String bigfun_class = "com.bravalia.app_bigfunpay.GameBigFunManager";
    /**
     * vungo_class and nativepay_class name two different classes in the same
     * com.bravalia.app_nativepay package.
     */
    public static final String vungo_class = "com.bravalia.app_nativepay.GameVungoManager";
    public static final String nativepay_class = "com.bravalia.app_nativepay.GameThirdPayManager";
    public static final String firebase_class = "com.bravalia.app_firebase.FirebaseManager";
    public static final String adjust_class = "com.bravalia.app_adjust.GameAdjustManager";
    public static final String tweblib_class = "com.bravalia.app_tweblib.GameTWebLibManager";
    /**
     * Used as written for every Facebook call in MwareManager.
     */
    public static final String facebook_class = "com.bravalia.app_facebook.FacebookLoginManager";
    public static final String kochava_class = "com.bravalia.app_kochava.GameKochavaManager";


}
