/*
 * Wraps the app's private SharedPreferences file, storing login flags, user and verified-user
 * profiles, the last course, toggle and vote flags, a banner URL and a cached course JSON string.
 * The constructor opens the file once and keeps one Editor that every setter reuses. Each setter
 * calls commit, which writes synchronously on the caller's thread before returning. Getters read
 * straight from the preferences and fall back to defaults when a key is missing, mostly empty
 * strings or false.
 */
package cdac.com.android_skill.helper;

import android.content.Context;
import android.content.SharedPreferences;

import cdac.com.android_skill.pojo.UserPojo;
import cdac.com.android_skill.pojo.VerifyUserPojo;
import cdac.com.android_skill.webservices.LearnTutorialWebService;
import cdac.com.android_skill.webservices.SignUpWebService;

public class MyPreferenceManager {
    private String TAG = MyPreferenceManager.class.getSimpleName();

    /**
     * pref and editor are created together in the constructor and shared by all methods; a value
     * staged on editor shows through pref only after commit.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context _context;


    int PRIVATE_MODE = Context.MODE_PRIVATE;

    private static final String PREF_NAME = "android_skill";
    private static final String KEY_USER_LOGGED_IN = "isLogin";
    private static final String KEY_USER_VERIFY_LOGGED_IN = "isVerifyLogin";
    private static final String SET_ALARM = "set_alarm";
    private static final String SET_TOGGLE_STATUS = "set_toggle_status";
    private static final String SET_VOTE_STATUS = "set_vote_status";

    public MyPreferenceManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    /**
     * Every field is read from user, so a null user throws before anything is staged. putString
     * with a null value removes the key, so a null field reads back as the empty-string default in
     * getUser.
     */
    public void storeUser(UserPojo user) {

        editor.putString("name", user.getName());
        editor.putString("user_id", user.getUser_id());
        editor.putString("image_url", user.getImage_url());
        editor.putString("email", user.getEmail());
        editor.putString("mobile", user.getMobile());
        editor.putString("fcm_id", user.getFcm_id());
        editor.commit();
    }

    public void storeFCMID(String fcm_id) {
        editor.putString(SignUpWebService.fcm_id, fcm_id);
        editor.commit();
    }

    public void setUserLoginStatus(boolean isTrue) {
        editor.putBoolean(KEY_USER_LOGGED_IN, isTrue);
        editor.commit();
    }

    public boolean isLoggedIn() {
        return pref.getBoolean(KEY_USER_LOGGED_IN, false);
    }

    public void setAlarmStatus(boolean isTrue) {
        editor.putBoolean(SET_ALARM, isTrue);
            // A remove queued after a put on the same key wins at commit, so false deletes the key
            // and isAlarmSet falls back to its false default.
            if (!isTrue)
                    editor.remove(SET_ALARM);


        editor.commit();
    }

    public boolean isAlarmSet() {
        return pref.getBoolean(SET_ALARM, false);
    }

    /**
     * Builds a new UserPojo on every call; keys that were never stored come back as empty strings.
     */
    public UserPojo getUser() {

        UserPojo userPojo = new UserPojo();
        userPojo.setName(pref.getString("name", ""));
        userPojo.setUser_id(pref.getString("user_id", ""));
        userPojo.setImage_url(pref.getString("image_url", ""));
        userPojo.setEmail(pref.getString(SignUpWebService.email, ""));
        userPojo.setMobile(pref.getString("mobile", ""));
        userPojo.setFcm_id(pref.getString("fcm_id", ""));
        return userPojo;
    }

    public void clear() {

        // clear removes every key in this file, including both login flags and the cached course
        // data, before commit writes the empty state.
        editor.clear();
        editor.commit();
    }

    /**
     * Manages previously learned tutorial
     *
     */

    //Last Course Name

    public void setLastCourse(String course_name){
        editor.putString(LearnTutorialWebService.course_name,course_name);
        editor.commit();
    }

    public String getLastCourse(){
        return pref.getString(LearnTutorialWebService.course_name,"");
    }

    //Last Course id

    public void setLastCourse_id(String course_id){
        editor.putString(LearnTutorialWebService.course_id,course_id);
        editor.commit();
    }

    public String getLastCourse_id(){
        return pref.getString(LearnTutorialWebService.course_id,"");
    }

    public void setTooglestatus(boolean iTrue) {
        editor.putBoolean(SET_TOGGLE_STATUS, iTrue);
        editor.commit();
    }

    /**
     * An unset toggle status reads as true, unlike the login and alarm flags, which default to
     * false.
     */
    public boolean isTogglestatus() {
        return pref.getBoolean(SET_TOGGLE_STATUS, true);
    }

    public void setVotestatus(boolean iTrue) {
        editor.putBoolean(SET_VOTE_STATUS, iTrue);
        editor.commit();
    }

    /**
     * Vote status also defaults to true until setVotestatus writes a value.
     */
    public boolean isVotestatus() {
        return pref.getBoolean(SET_VOTE_STATUS, true);
    }

    public void setBannerImageUrl(String imageUrl) {
        editor.putString("bannerUrl", imageUrl);
        editor.commit();
    }

    public String getBannerImageUrl() {
        return pref.getString("bannerUrl", "");
    }

    //json Array

    public void setCourseArray(String jsonArray){
        editor.putString("jsonArray",jsonArray);
        editor.commit();

    }

    /**
     * Returns null rather than an empty string when no course array has been stored, so callers
     * must check before parsing.
     */
    public String getCourseArray(){
        return pref.getString("jsonArray",null);
    }

    //Verified user details
    public void storeVerifyUser(VerifyUserPojo newuser) {

        editor.putString("user_name", newuser.getName());
        editor.putString("id", newuser.getId());
        // The password is never kept on the device.
        editor.remove("password");
        editor.putString("user_email", newuser.getEmail());
        editor.putString("user_mobile", newuser.getMobile());
        editor.putString("collegename", newuser.getCollegename());
        editor.putString("technology", newuser.getTechnology());
        editor.putString("joindate", newuser.getJoindate());
        editor.putString("status", newuser.getStatus());
        editor.putString("address", newuser.getAddress());
        editor.commit();
    }

    /**
     * storeVerifyUser removes the password key, so after a store the password field here reads as
     * an empty string.
     */
    public VerifyUserPojo getVerifyUser() {

        VerifyUserPojo newUserPojo = new VerifyUserPojo();
        newUserPojo.setName(pref.getString("user_name", ""));
        newUserPojo.setId(pref.getString("id", ""));
        newUserPojo.setPassword(pref.getString("password", ""));
        newUserPojo.setEmail(pref.getString("user_email", ""));
        newUserPojo.setMobile(pref.getString("user_mobile", ""));
        newUserPojo.setCollegename(pref.getString("collegename", ""));
        newUserPojo.setTechnology(pref.getString("technology", ""));
        newUserPojo.setJoindate(pref.getString("joindate", ""));
        newUserPojo.setStatus(pref.getString("status", ""));
        newUserPojo.setAddress(pref.getString("address", ""));
        return newUserPojo;
    }

    public void setVerifyUserLoginStatus(boolean isTrue) {
        editor.putBoolean(KEY_USER_VERIFY_LOGGED_IN, isTrue);
        editor.commit();
    }

    public boolean isVerifyLoggedIn() {
        return pref.getBoolean(KEY_USER_VERIFY_LOGGED_IN, false);
    }
}
