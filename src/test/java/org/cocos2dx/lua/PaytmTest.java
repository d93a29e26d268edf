/*
 * Robolectric tests that drive the activity Cmd_POTMManager_Omd. The start helper optionally
 * installs a package at a given version name, then launches the activity with an order as JSON in
 * the "json" extra. Each test checks the intent the activity started for a result. Version 8.10.2
 * and no installed package both get AJRRechargePaymentActivity with flat extras, while 8.5.9 gets
 * AJRJarvisSplash with a "bill" bundle.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PaytmTest {
    /**
     * The amount is a JSON string. The new-app path passes "10.5" on as the "price" string, and
     * the bill bundle holds it as the double 10.5.
     */
    private static final String ORDER = "{\"orderid\":\"o1\",\"mid\":\"m1\",\"txnToken\":\"t1\",\"amount\":\"10.5\"}";

    /**
     * A null version installs nothing. setup() runs the activity through create, start and resume,
     * so its launch has happened before this returns.
     */
    private static Cmd_POTMManager_Omd start(String installedVersion, String json) {
        if (installedVersion != null) {
            PackageInfo paytm = new PackageInfo();
            paytm.packageName = "net.one97.paytm";
            paytm.versionName = installedVersion;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(paytm);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Cmd_POTMManager_Omd.class).putExtra("json", json);
        return Robolectric.buildActivity(Cmd_POTMManager_Omd.class, intent).setup().get();
    }

    @Test
    public void newAppGetsFlatExtrasAndAResultWithDataCloses() {
        Cmd_POTMManager_Omd activity = start("8.10.2", ORDER);
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult launched = shadow.getNextStartedActivityForResult();
        assertEquals(100, launched.requestCode);
        assertEquals("net.one97.paytm.AJRRechargePaymentActivity", launched.intent.getComponent().getClassName());
        assertEquals("10.5", launched.intent.getStringExtra("price"));
        assertEquals("o1", launched.intent.getStringExtra("orderid"));
        assertEquals("m1", launched.intent.getStringExtra("mid"));
        assertEquals("t1", launched.intent.getStringExtra("txnToken"));
        assertTrue(launched.intent.getBooleanExtra("nativeSdkEnabled", false));

        // A result with null data must leave the activity open. Only the second result, which
        // carries a "response" extra, finishes it.
        shadow.receiveResult(launched.intent, Activity.RESULT_OK, null);
        assertFalse(activity.isFinishing());
        shadow.receiveResult(launched.intent, Activity.RESULT_OK, new Intent().putExtra("response", "{}"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void oldAppGetsTheBillBundle() {
        Intent launched = shadowOf(start("8.5.9", ORDER)).getNextStartedActivityForResult().intent;
        assertEquals("net.one97.paytm.AJRJarvisSplash", launched.getComponent().getClassName());
        assertEquals(2, launched.getIntExtra("paymentmode", 0));
        Bundle bill = launched.getBundleExtra("bill");
        // A delta of 0 demands exact equality, which holds because 10.5 is exactly representable
        // as a double.
        assertEquals(10.5, bill.getDouble("nativeSdkForMerchantAmount"), 0);
        assertEquals("o1", bill.getString("orderid"));
    }

    @Test
    public void unknownVersionCountsAsNewAndAMissingKeyLaunchesNothing() {
        Intent launched = shadowOf(start(null, ORDER)).getNextStartedActivityForResult().intent;
        assertEquals("net.one97.paytm.AJRRechargePaymentActivity", launched.getComponent().getClassName());
        // This order lacks mid, txnToken and amount, so no activity is started and the queue
        // returns null.
        assertNull(shadowOf(start(null, "{\"orderid\":\"o1\"}")).getNextStartedActivityForResult());
    }
}
