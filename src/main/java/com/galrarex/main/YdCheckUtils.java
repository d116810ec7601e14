/*
 * Tells an abnormal device, one not fit to log in from, apart from a phone: an emulator, judged
 * from the android.os.Build values that emulator images report.
 */
package com.galrarex.main;

import android.content.Context;
import android.os.Build;

public class YdCheckUtils {

    public static boolean Check(Context context) {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.HARDWARE.equals("goldfish")
                || Build.HARDWARE.equals("ranchu")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.PRODUCT.startsWith("sdk_gphone");
    }
}
