/*
 * Requests certification levels by handing the caller's parameter map and notification code,
 * together with a fixed endpoint, to WebServiceHelper.callWebService. The public string fields
 * each hold their own name as text.
 */
package cdac.com.android_skill.webservices;

import android.content.Context;

import cdac.com.android_skill.webservices.webservicehelper.WebServiceHelper;

import java.util.HashMap;

public class CertificationWebService {
    public static String certification_id = "certification_id";
    public static String level_id = "level_id";
    public static String noOfQuestion = "noOfQuestion";
    public static String marks_obtained ="marks_obtained";
    public static String max_marks ="max_marks";
    public static String test_date = "test_date";
    public static String total_percantage = "total_percantage";
    public static String start_time = "start_time";

    public static void callCertificationWebService(Context context, HashMap<String, String> values, String notificationCode){
        // The endpoint is fixed, and the values map is passed through unchanged.
        String URL = "http://test.service.example/app/services/getLevel";
        WebServiceHelper.callWebService(context,URL,values,notificationCode);
    }
}
