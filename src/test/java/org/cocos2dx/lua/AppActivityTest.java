/*
 * Launches the app through its manifest launcher intent and drives AppActivity with Robolectric
 * shadows: its startup wiring, ImageCrop's camera and gallery flows from permission request to
 * saved file and Lua callback, LocationUtil's location flow, and PackageUtil. Lua callbacks are
 * observed as log lines under the bridge's tag.
 */
package org.cocos2dx.lua;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;

import com.bravalia.app_mware.MwareManager;
import com.bravalia.app_mware.MwareManagerTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private Activity activity;
    private ShadowActivity shadow;

    /**
     * Starts the app as Android does: the manifest's launcher intent names the activity.
     */
    @Before
    public void launch() throws Exception {
        // Resolving the activity from the launcher intent checks the manifest entry too, not just
        // the class.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("org.cocos2dx.lua");
        Class<? extends Activity> launched = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start and resume, so AppActivity.onCreate has filled
        // AppContextHolder before each test.
        activity = Robolectric.buildActivity(launched, launcher).setup().get();
        shadow = shadowOf(activity);
    }

    static List<String> luaCalls() {
        return MwareManagerTest.logs("Cocos2dxLuaJavaBridge");
    }

    /**
     * Encodes an 8x8 PNG and registers it under the uri, so whatever reads that uri through the
     * content resolver gets a decodable image.
     */
    private Uri devicePicture(String uri) {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picture = Uri.parse(uri);
        shadowOf(activity.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        return picture;
    }

    @Test
    @Config(shadows = MwareManagerTest.PlayServicesAvailable.class)
    public void launcherStartsAppActivityAndItsParts() {
        assertEquals(AppActivity.class, activity.getClass());
        assertSame(activity, AppContextHolder.activity);
        // Both holder fields point at the same activity.
        assertSame(activity, AppContextHolder.GLThread);
        ShadowLooper.idleMainLooper();
        // Firebase Analytics was initialised in onCreate, so the instance id is available once the
        // looper runs.
        assertFalse(MwareManager.getDirectAppInstanceId_firebase().isEmpty());
    }

    @Test
    public void cameraAsksBothPermissionsThenSavesThePhotoForLua() {
        // Storage alone is not enough: the camera is asked for too, not opened.
        shadowOf(activity.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // The last argument is the Lua function id that later receives the saved path.
        ImageCrop.openCamera("head.png", 1, 100, 100, 7);
        PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE, CAMERA}, request.requestedPermissions);
        shadowOf(activity.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, CAMERA);
        // Request code 1 is not LocationUtil's, so AppActivity forwards the answer to ImageCrop.
        activity.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{0, 0});

        // Once permissions are granted the camera opens with an image-capture intent started for a
        // result.
        Intent capture = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera writes to the EXTRA_OUTPUT uri, so the PNG is registered there before the
        // result arrives.
        devicePicture(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT).toString());
        // The camera result carries no data intent; the picture is read from the output uri.
        shadow.receiveResult(capture, Activity.RESULT_OK, null);

        File saved = new File(activity.getExternalCacheDir(), "CropImage/head.png");
        assertTrue(saved.length() > 0);
        // Lua gets the saved path, then the function id is released.
        assertEquals(List.of("callLuaFunctionWithString 7 " + saved.getPath(), "releaseLuaFunction 7"), luaCalls());
    }

    @Test
    public void cameraCancelledOrWithoutLuaFunction() {
        shadowOf(activity.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, CAMERA);
        ImageCrop.openCamera("cancel.png", 1, 100, 100, 7);
        // With both permissions granted up front, the camera opens without a request.
        Intent capture = shadow.getNextStartedActivityForResult().intent;
        devicePicture(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT).toString());
        shadow.receiveResult(capture, Activity.RESULT_CANCELED, null);
        // A cancelled capture saves nothing.
        assertFalse(new File(activity.getExternalCacheDir(), "CropImage/cancel.png").exists());

        // Function id -1 saves the file but makes no Lua call.
        ImageCrop.openCamera("quiet.png", 1, 100, 100, -1);
        capture = shadow.getNextStartedActivityForResult().intent;
        devicePicture(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT).toString());
        shadow.receiveResult(capture, Activity.RESULT_OK, null);
        assertTrue(new File(activity.getExternalCacheDir(), "CropImage/quiet.png").exists());
        assertEquals(List.of(), luaCalls());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void galleryPickIsSavedForLua() {
        ImageCrop.openPhoto("pick.jpg", 0, 100, 100, 8);
        PermissionsRequest request = shadow.getLastRequestedPermission();
        // The gallery asks only for read access, under request code 2.
        assertEquals(2, request.requestCode);
        assertArrayEquals(new String[]{READ_EXTERNAL_STORAGE}, request.requestedPermissions);
        activity.onRequestPermissionsResult(2, request.requestedPermissions, new int[]{0});

        IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        assertEquals(ImageCrop.PHOTOZOOM, picker.requestCode);
        // An OK result without data makes no Lua call.
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, null);
        assertEquals(List.of(), luaCalls());

        Uri picked = devicePicture("content://media/external/images/media/5");
        // A picked content uri is decoded and saved under the requested name.
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
        File saved = new File(activity.getExternalCacheDir(), "CropImage/pick.jpg");
        assertTrue(saved.length() > 0);
        assertEquals(List.of("callLuaFunctionWithString 8 " + saved.getPath(), "releaseLuaFunction 8"), luaCalls());

        ImageCrop.openPhoto("broken.jpg", 0, 100, 100, 8);
        picker = shadow.getNextStartedActivityForResult();
        Uri broken = Uri.parse("content://media/external/images/media/6");
        // Three bytes are not an image, so nothing is saved.
        shadowOf(activity.getContentResolver()).registerInputStream(broken, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(broken));
        assertFalse(new File(activity.getExternalCacheDir(), "CropImage/broken.jpg").exists());
    }

    @Test
    public void locationAsksPermissionThenSendsTheFixToLua() {
        // The id is set before the request, as Lua does.
        AppInfo.setGameDataManager_permission_FunId(9);
        LocationManager locationManager = activity.getSystemService(LocationManager.class);
        // With GPS off the request only shows a toast.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        LocationUtil.requestLocationWithPermission();
        PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(LocationUtil.PERMISSION_REQUEST_CODE, request.requestCode);

        shadowOf(activity.getApplication()).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        // One grant entry is -1, but AppActivity checks the fine-location permission itself, which
        // is granted.
        activity.onRequestPermissionsResult(LocationUtil.PERMISSION_REQUEST_CODE, request.requestedPermissions, new int[]{0, 0, -1});
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.5);
        fix.setLongitude(121.25);
        shadowOf(locationManager).simulateLocation(fix);
        ShadowLooper.idleMainLooper();
        // The fix reaches Lua as JSON with latitude and longitude as strings.
        assertEquals(List.of("callLuaFunctionWithString 9 {\"lat\":\"31.5\",\"lon\":\"121.25\"}"), luaCalls());

        // Granted now: the fix is fetched at once.
        LocationUtil.requestLocationWithPermission();
        ShadowLooper.idleMainLooper();
        assertEquals(2, luaCalls().size());
    }

    @Test
    public void locationWithGpsOffOnlyToasts() {
        shadowOf(activity.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        LocationUtil.requestLocationWithPermission();
        assertEquals("Please open location service", ShadowToast.getTextOfLatestToast());
        // No permission is asked for while location is off.
        assertNull(shadow.getLastRequestedPermission());
    }

    @Test
    public void packageCheck() {
        // The app's own package counts as installed; an unknown name does not.
        assertTrue(PackageUtil.isPackageInstalled(activity, "org.cocos2dx.lua"));
        assertFalse(PackageUtil.isPackageInstalled(activity, "com.example.absent"));
    }
}
