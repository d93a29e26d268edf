/*
 * Hands an order to an external payment app and waits for its result. onCreate reads a JSON string
 * from the intent's "json" extra and the installed version of the payment app's package, then
 * calls launchPaytm. launchPaytm picks one of two activities in that package by comparing the
 * version with 8.6.0 and starts it for result. onActivityResult logs the reply and finishes this
 * activity only for a matching reply that carries data.
 */
package org.cocos2dx.lua;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class Cmd_POTMManager_Omd extends AppCompatActivity {

    public Integer requestCode = 100;
    private String json;
    private String logTag = "PoyTMMgr";

    /**
     * Compares dotted versions and returns -1, 0 or 1: equal leading segments are matched as text,
     * and the first differing pair is compared as integers. Example: "8.10.1" vs "8.6.0" stops at
     * index 1, 10 > 6, result 1; "8.6" vs "8.6.0" runs out of segments, so the longer one wins and
     * the result is -1.
     */
    private int compareVersions(String str1, String str2) {

        // Empty or null on either side gives 1, so a missing installed version takes the newer
        // branch.
        if (TextUtils.isEmpty(str1) || TextUtils.isEmpty(str2)) {
            return 1;
        }

        String[] vals1 = str1.split("\\.");
        String[] vals2 = str2.split("\\.");
        int i = 0;
        // set index to first non-equal ordinal or length of shortest version string
        while (i < vals1.length && i < vals2.length && vals1[i].equalsIgnoreCase(vals2[i])) {
            i++;
        }
        // compare first non-equal ordinal number
        if (i < vals1.length && i < vals2.length) {
            // A non-numeric segment throws NumberFormatException, which only onCreate's catch
            // handles.
            return Integer.signum(Integer.valueOf(vals1[i]).compareTo(Integer.valueOf(vals2[i])));
        } else {
            return Integer.signum(vals1.length - vals2.length);
        }
    }


    public void launchPaytm(String json, String version) {


        try {
            JSONObject object = new JSONObject(json);
            // A missing key throws JSONException; the catch below logs it and nothing is launched.
            String orderId = object.getString("orderid");
            String mid = object.getString("mid");
            String txnToken = object.getString("txnToken");
            String amount = object.getString("amount");
            boolean newAppVersion = compareVersions(version, "8.6.0") >= 0;


            if (!newAppVersion) {
                Log.d(logTag, "<8.6.0 ");
                //old ver
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The older branch sends the amount as a double in a "bill" bundle, while the
                // newer one sends the same text as "price".
                bundle.putDouble("nativeSdkForMerchantAmount", Double.valueOf(amount));
                bundle.putString("orderid", orderId);
                bundle.putString("txnToken", txnToken);
                bundle.putString("mid", mid);
                intent.setComponent(new ComponentName("net.one97.paytm", "net.one97.paytm.AJRJarvisSplash"));
                intent.putExtra("paymentmode", 2);
                intent.putExtra("bill", bundle);
                this.startActivityForResult(intent, requestCode);
            } else {
                Log.d(logTag, ">8.6.0 ");

                Intent intent = new Intent();
                intent.setComponent(new ComponentName("net.one97.paytm", "net.one97.paytm.AJRRechargePaymentActivity"));
                intent.putExtra("paymentmode", 2);
                intent.putExtra("enable_paytm_invoke", true);
                intent.putExtra("paytm_invoke", true);
                intent.putExtra("price", amount);
                intent.putExtra("nativeSdkEnabled", true);
                intent.putExtra("orderid", orderId);
                intent.putExtra("txnToken", txnToken);
                intent.putExtra("mid", mid);
                this.startActivityForResult(intent, requestCode);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(logTag, " result code " + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // The parameter shadows the field, hence this.requestCode. Without data, or for another
        // code, only a failure is logged and the activity stays open.
        if (requestCode == this.requestCode && data != null) {
            Log.e(logTag, " data " + data.getStringExtra("nativeSdkForMerchantMessage"));
            Log.e(logTag, " data response - " + data.getStringExtra("response"));
            finish();
        } else {

            Log.e(logTag, " payment failed");
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {


            // With no extras, getExtras() returns null; the NullPointerException is caught below,
            // so nothing launches.
            json = getIntent().getExtras().getString("json");


            String version = getPaytmVersion(this);

            Log.d(logTag, "startPoy: " + version);

            launchPaytm(json, version);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the package's versionName, or null when that package is not installed.
     */
    private String getPaytmVersion(Context context) {
        PackageManager manager = context.getPackageManager();
        String paytmVersion;

        try {
            PackageInfo info = manager.getPackageInfo(
                    "net.one97.paytm", PackageManager.GET_CONFIGURATIONS);
            paytmVersion = info.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            Log.e(logTag, "Poytm app not installed");

            paytmVersion = null;
        }
        return paytmVersion;
    }


}
