/*
 * Produces an install identifier and the app version name, held in static fields. getOrInitUuid
 * prefers an id already saved under the "uuid" preference; otherwise initUuid builds one from
 * buildPhoneModel and the first install time, falling back to randUid if that throws, and the
 * result is saved. versionName is filled along the way or by initVersionName.
 */
package com.minelix.game.g2048.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.minelix.game.g2048.util.Md5Util;

import java.util.UUID;

public class DevHelper {

    public static String uuid;

    public static String versionName;

    /**
     * Both arguments must be non-null; on either branch the id ends up in DevHelper.uuid, because
     * initUuid assigns it itself.
     */
    public static void getOrInitUuid(Context context, SharedPreferences sharedPreferences) {

        String uuidTmp = sharedPreferences.getString("uuid", "");

        if(uuidTmp == null || uuidTmp.isEmpty()) {
            uuidTmp = initUuid(context);
            // apply() queues the write, so the id is persisted without blocking this call.
            sharedPreferences.edit().putString("uuid", uuidTmp).apply();
        }else{
            DevHelper.uuid = uuidTmp;
        }

        if(DevHelper.versionName == null) {
            initVersionName(context);
        }
    }



    public static String initUuid(Context context) {

        try {
            // Once uuid is set, later calls return it without reading package info again.
            if (uuid == null) {
                PackageManager packageManager = context.getPackageManager();
                PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);

                // Set before buildPhoneModel runs, since that string includes versionName.
                DevHelper.versionName = packInfo.versionName;

                // device-derived id: model info plus the first install time
                uuid = "G-fruit-d-" + Md5Util.encode((buildPhoneModel() + "_" + packInfo.firstInstallTime)).toLowerCase();
            }
        } catch (Exception e) {
            // Any exception in the package lookup or the hashing gives a random id instead.
            uuid = randUid();
        }
        return uuid;
    }

    public static void initVersionName(Context context) {

        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);

            DevHelper.versionName = packInfo.versionName;

        } catch (Exception e) {
            DevHelper.versionName = "0.0.0";
        }
    }

    public static String randUid() {
        return "G-fruit-r-" + UUID.randomUUID().toString().replaceAll("-", "").toLowerCase();
    }

    public static String buildPhoneModel() {

        // Spaces become underscores, e.g. MANUFACTURER "m", MODEL "a b", RELEASE "r" and
        // versionName "v" give "m_a_b_r_v".
        return (Build.MANUFACTURER + "_" +
                Build.MODEL + "_" +
                Build.VERSION.RELEASE + "_" +
                DevHelper.versionName).replaceAll(" ", "_");
    }
}
