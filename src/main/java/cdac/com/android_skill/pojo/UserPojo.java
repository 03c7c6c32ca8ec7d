/*
 * Six text fields with plain getters and setters, with no defaults or checks; any field not set is
 * null.
 */
package cdac.com.android_skill.pojo;

/**
 * The signed-up user, as MyPreferenceManager stores it.
 */
public class UserPojo {
    private String name;
    /**
     * Named user_id here, while VerifyUserPojo names its id field id, so the two beans are not
     * filled from the same key.
     */
    private String user_id;
    private String image_url;
    private String email;
    private String mobile;
    /**
     * Stored like any other field; this class does not set or refresh it itself.
     */
    private String fcm_id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getFcm_id() {
        return fcm_id;
    }

    public void setFcm_id(String fcm_id) {
        this.fcm_id = fcm_id;
    }
}
