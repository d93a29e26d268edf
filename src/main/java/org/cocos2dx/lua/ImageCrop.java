/*
 * Lets Lua take or pick a photo and get the saved file's path. init must run first, as the camera,
 * gallery and URI code uses the static activity. openCamera and openPhoto store the file name,
 * crop size, crop type and Lua callback id in static fields, ask for missing permissions, then
 * open the camera or gallery. Results arrive only when the host activity forwards its result and
 * permission callbacks to the getInstance object. From Q, startPhotoZoom saves the image directly;
 * below Q, a system crop runs first and its PHOTORESOULT result is saved. Lua then gets the path
 * on the GL thread.
 */
package org.cocos2dx.lua;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class ImageCrop {
    private static Activity activity;

    /**
     * takePhoto sets this as the camera output target; startPhotoZoom then repoints it at the crop
     * output under savePath, which the PHOTORESOULT branch decodes.
     */
    private static Uri imgUri;//调用系统相机拍摄的图片地址
    //  相机，相册定义的参数
    public static final int NONE = 0;
    /**
     * PHOTOHRAPH, PHOTOZOOM and PHOTORESOULT are the request codes onActivityResult tells apart,
     * so they must stay distinct.
     */
    public static final int PHOTOHRAPH = 1;//拍照
    public static final int PHOTOZOOM = 2;
    public static final int PHOTORESOULT = 3;// 结果
    public static final String IMAGE_UNSPECIFIED = "image/*";
    /**
     * The cache directory plus "/CropImage", reset by each openCamera or openPhoto call; saved
     * files go to savePath/img_name.
     */
    private static String savePath;
    private static ImageCrop instance;
    public static String img_name = "";
    /**
     * The crop output size, used only when clipType is not 0; clipType 0 forces 800 by 450.
     */
    public static int cwidth = 100;
    public static int cheight = 100;
    /**
     * -1 means no Lua callback; any other id is called once with the path, then released.
     */
    public static int luaFunctionId; //lua 层回调
    public static int clipType;

    private static String TAG = "ImageCrop";

    private static File imag_file;

    private static String photoName = "";

    /**
     * Creates the directory and any parents when missing, then returns the path; an empty or null
     * path returns "" and creates nothing.
     */
    private static String checkDirPath(String dirPath) {
        if (TextUtils.isEmpty(dirPath)) {
            return "";
        }
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dirPath;
    }

    /**
     * Opens the gallery picker for images; the picked item's URI comes back to onActivityResult
     * under PHOTOZOOM.
     */
    public static void choosePhoto() {

        Log.e(TAG, "打开相册开始");
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_UNSPECIFIED);
        activity.startActivityForResult(intent, PHOTOZOOM);
        Log.e(TAG, "打开相册结束");
    }

    /**
     * Recompresses as JPEG, starting at quality 50 and stepping down by 5. It stops once the
     * result is at most 100 KiB (102400 bytes) or quality reaches 5, so at most nine extra passes
     * run (45 down to 5). Content that cannot be opened or decoded returns null.
     */
    private Bitmap decodeUriAsBitmap(Uri uri) {
        Log.e(TAG, "decodeUriAsBitmap");
        Bitmap bitmap = null;
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                return null;
            }

            int quality = 50;

            //100kb
            int targetSize=100*1024;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);

            while (baos.toByteArray().length > targetSize) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
                baos.reset();//重置baos即清空baos
                quality -= 5;//每次都减少5
                if(quality<=5){
                    quality=5;
                }
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                if(quality==5){
                    break;
                }

            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    /**
     * Builds a new timestamp-named .jpg under DCIM/CATCH on external storage, creating the folder
     * first; only getUriBelowAndroidQ uses it.
     */
    private static File getFilePath() {
        String dir = Environment.getExternalStorageDirectory().getPath() + "/DCIM/CATCH/";
        checkDirPath(dir);
        String fileName = System.currentTimeMillis() + ".jpg";
        return new File(dir, fileName);
    }

    /**
     * Lazily creates the one shared object; init and both callbacks are instance methods, so the
     * host uses this same object for all of them.
     */
    public static ImageCrop getInstance() {
        if (instance == null) {
            instance = new ImageCrop();
        }
        return instance;
    }

    /**
     * Chooses the camera output URI by API level: a MediaStore entry from Q, otherwise a
     * file-based URI.
     */
    public static Uri getPhotoUri() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return getUriAboveAndroidQ();
        }
        return getUriBelowAndroidQ();
    }

    /**
     * Inserts a new image row under DCIM/Pictures; insert may return null, which the PHOTOHRAPH
     * branch checks for.
     */
    private static Uri getUriAboveAndroidQ() {
        ContentValues contentValues = new ContentValues();
        String name = "/IMG_" + System.currentTimeMillis() + ".jpg";
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/Pictures");
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/JPEG");
        return activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
    }

    /**
     * The FileProvider authority is the package name plus ".provider" and must match a provider
     * the app declares. From takePhoto this runs only at API 24 and up, so the Uri.fromFile branch
     * is never reached from there.
     */
    private static Uri getUriBelowAndroidQ() {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //大于等于版本24（7.0）的场合
            //通过provider获得相机的uri
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", getFilePath());
        } else {
            //小于版本24(7.0)的场合
            uri = Uri.fromFile(getFilePath());
        }

        return uri;
    }

    /**
     * Stores this request's settings in the static fields, overwriting any earlier request, before
     * the photo is taken.
     */
    public static void openCamera(String name, int type, int width, int height, int funcId) {
        savePath = getCachePath(activity) + "/" + "CropImage";
        img_name = name;
        cwidth = width;
        cheight = height;
        clipType = type;
        luaFunctionId = funcId;
        Log.e(TAG, "width = " + cheight);
        Log.e(TAG, "height = " + cwidth);
        Log.e(TAG, "functionId = " + funcId);
        Log.e(TAG, "img_name = " + img_name);
        Log.e(TAG, "clipType = " + clipType);
        // Both permissions are requested in one request when either is missing. Request code 1
        // resumes through onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
        } else {
            takePhoto();
        }
    }

    /**
     * Stores the same settings as openCamera. The gallery opens at once, or when request code 2
     * returns, which opens it whatever the user chose.
     */
    public static void openPhoto(String name, int type, int width, int height, int funcId) {
        savePath = getCachePath(activity) + "/" + "CropImage";
        img_name = name;
        cwidth = width;
        cheight = height;
        clipType = type;
        luaFunctionId = funcId;
        Log.e(TAG, "width = " + cheight);
        Log.e(TAG, "height = " + cwidth);
        Log.e(TAG, "functionId = " + funcId);
        Log.e(TAG, "img_name = " + img_name);
        Log.e(TAG, "clipType = " + clipType);
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
        } else {
            choosePhoto();
        }
    }

    public static String getCachePath(Context context) {
        String path = "";
        // Falls back to the internal cache only when external storage is both not mounted and
        // removable; otherwise it uses the external cache directory.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable()) {
            path = context.getCacheDir().getPath();
        } else {
            path = context.getExternalCacheDir().getPath();
        }
        return path;
    }

    /**
     * Relies on savePath and img_name set by openCamera. The camera writes the photo to imgUri,
     * and the PHOTOHRAPH result then passes that URI to startPhotoZoom.
     */
    public static void takePhoto() {
        Log.e(TAG, "打开相机开始");
        //用户点击了从照相机获取
        File savedir = new File(savePath);
        if (!savedir.exists()) {
            savedir.mkdirs();
        }
        photoName = img_name;

        // The default target is the file under savePath. From N it is replaced by a FileProvider
        // URI, and from Q by a MediaStore URI, since a file URI may not leave the app.
        imgUri = Uri.fromFile(new File(savePath + "/" + photoName));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imgUri = getPhotoUri();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        activity.startActivityForResult(intent, PHOTOHRAPH);
        Log.e(TAG, "打开相机结束");
    }

    public void init(Activity act) {
        activity = act;
    }

    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        Log.e(TAG, "相册，相机回调");
        Log.e(TAG, "onActivityResult:" + requestCode + "," + resultCode);
        // A cancel returns here. RESULT_OK and any other code fall through to the request checks.
        switch (resultCode) {
            case Activity.RESULT_CANCELED:
                return;
            case Activity.RESULT_OK:
        }
        // The three request checks are separate ifs, but the codes differ, so at most one branch
        // runs per result.
        if (requestCode == PHOTOHRAPH) {
            Log.e(TAG, "拍照");
            if (imgUri == null) {
                Log.e(TAG, "PHOTOHRAPH imgUri is null");
                return;
            }

            startPhotoZoom(imgUri);

        }

        if (requestCode == PHOTOZOOM) {
            Log.e(TAG, "读取图片");
            if (data == null) {
                Log.e(TAG, "data is null");
                return;
            }
            if (data.getData() == null) {
                Log.e(TAG, "data.getData() is null");
                return;
            }
            // The gallery returns a content URI for the chosen image in data.getData().
            startPhotoZoom(data.getData());
        }
        if (requestCode == PHOTORESOULT) {
            Log.e(TAG, "处理保存结果");

            String imgPath = savePath+ "/" + img_name;
            Log.e(TAG, "保存路径："+imgPath);

            // imgUri now points at the crop output file set by startPhotoZoom, not at the camera
            // URI.
            Bitmap img=decodeUriAsBitmap(imgUri);

            if(img==null){
                Log.e(TAG, "bitmap is null");
            }else{
                saveMyBitmap(savePath+ "/" + img_name,img);
            }

            Log.e(TAG, "图片已经保存，通知lua层");
            // The callback runs even when decoding returned null; the path is passed either way.
            if (luaFunctionId != -1) {
                // The Lua call is posted to the GL thread. The Runnable reads savePath and
                // img_name when it runs, not when posted, and releases the id after one call.
                AppContextHolder.GLThread.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e(TAG, "luaFunctionId = " + luaFunctionId);
                        String imgPath = savePath + "/" + img_name;
                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, imgPath);
                        Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);

                    }
                });
            }
            return;
        }
    }

    public void onRequestPermissionsResult(final int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.e(TAG, "权限回调");
        Log.e(TAG, "requestCode" + requestCode);
        switch (requestCode) {
            case 1:
                // Needs both grants, in the order requested (storage, then camera); any denial
                // ends the request with no photo and no Lua callback.
                if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    takePhoto();
                }
                break;
            case 2:
                choosePhoto();
                break;
        }
    }

    /**
     * Writes the bitmap to imgPath and returns that path whether or not the write succeeded;
     * errors are printed, not thrown.
     */
    public String saveMyBitmap(final String imgPath,Bitmap bitmap) {

        File pFile = new File(savePath);
        if (!pFile.exists()) {
            // mkdir creates only the last folder, so the cache directory above savePath must
            // already exist.
            pFile.mkdir();
        }
        File f = new File(imgPath);
        try (FileOutputStream fOut = new FileOutputStream(f)) {
            Bitmap.CompressFormat format=Bitmap.CompressFormat.PNG;
            // The test is case-sensitive and matches anywhere in the path: "a.jpg" and "a.JPEG"
            // save as JPEG, while "a.jpeg" or "a.JPG" save as PNG.
            if(imgPath.contains(".jpg") ||imgPath.contains(".JPEG")) {
                format=Bitmap.CompressFormat.JPEG;
                Log.e(TAG, "图片是jpg格式："+imgPath);
            }
            bitmap.compress(format, 100, fOut);
            fOut.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imgPath;
    }

    /**
     * Takes the camera or gallery URI, and a null URI finishes the host activity. The target file
     * savePath/img_name is prepared first, and its file URI becomes imgUri for the crop output.
     */
    public void startPhotoZoom(Uri uri) {
        Log.e(TAG, "startPhotoZoom");
        if (uri == null) {
            activity.finish();
            return;
        }


        photoName = img_name;
        imag_file = new File(savePath, photoName);
        imgUri = Uri.fromFile(imag_file);
        File file = new File(savePath);
        if (!file.exists()) {
            file.mkdirs();
        }

        // From Q no crop intent is sent: the source URI is decoded, saved to savePath/img_name and
        // Lua is notified here, mirroring the PHOTORESOULT branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 保存, 不裁剪

            String imgPath = savePath+ "/" + img_name;
            Log.e(TAG, "保存路径："+imgPath);

            Bitmap img=decodeUriAsBitmap(uri);

            if(img==null){
                Log.e(TAG, "bitmap is null");
            }else{
                saveMyBitmap(savePath+ "/" + img_name,img);
            }

            Log.e(TAG, "图片已经保存，通知lua层");
            if (luaFunctionId != -1) {
                AppContextHolder.GLThread.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e(TAG, "luaFunctionId = " + luaFunctionId);
                        String imgPath = savePath + "/" + img_name;
                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, imgPath);
                        Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);

                    }
                });
            }


        }else{
            /** 尺寸裁剪图片宽高比例（宽高比例为整数） */
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            // The crop app reads the camera's FileProvider URI through this grant.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra("crop", "true");
            // clipType 0 fixes a 16:9 aspect and an 800 by 450 output; any other type sets only
            // the output size from cwidth and cheight, with no aspect ratio.
            if (clipType == 0) {
                intent.putExtra("aspectX", 16);
                intent.putExtra("aspectY", 9);
                intent.putExtra("outputX", 800);
                intent.putExtra("outputY", 450);
            } else {
                intent.putExtra("outputX", cwidth);
                intent.putExtra("outputY", cheight);
            }
            // return-data false and EXTRA_OUTPUT ask the crop to write its result to imgUri, which
            // the PHOTORESOULT branch reads back.
            intent.putExtra("return-data", false);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
            intent.putExtra("outputFormat", "JPEG");// 返回格式
            activity.startActivityForResult(intent, PHOTORESOULT);
        }



    }

}
