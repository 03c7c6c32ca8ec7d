/*
 * Adds no work of its own, so threading, form encoding and the broadcast on success are exactly
 * those of callCommonWebService.
 */
package cdac.com.android_skill.webservices.webservicehelper;

import android.content.Context;

import cdac.com.android_skill.webservices.HomeWebService;

import java.util.HashMap;

/**
 * Same call as HomeWebService with the url first.
 */
public class WebServiceHelper {

    public static void callWebService(Context context, String url, HashMap<String, String> values, String notificationCode) {
        HomeWebService.callCommonWebService(context, values, url, notificationCode);
    }
}
