/*
 * Stand-in for the mobile ads SDK (an ad service, not rebuilt here): initialising does nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}
