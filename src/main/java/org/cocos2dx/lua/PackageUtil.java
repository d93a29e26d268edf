/*
 * Reports whether a package with the given name is installed on the device.
 */
package org.cocos2dx.lua;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtil {

    /**
     * 获取软件包是否安装
     *
     * @param context 上下文
     * @param packagename 软件包名
     * @return boolean 是否get到
     */
    public static boolean isPackageInstalled(Context context, String packagename) {
        PackageManager packageManager = context.getPackageManager();
        boolean installed = false;
        try {
            // For an unknown package getPackageInfo throws NameNotFoundException, which leaves
            // installed false; GET_GIDS only adds group IDs to the returned info.
            if (packageManager.getPackageInfo(packagename, PackageManager.GET_GIDS) != null) {
                installed = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return installed;
    }
}
