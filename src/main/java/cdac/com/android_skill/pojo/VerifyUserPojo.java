/*
 * Ten text fields with plain getters and setters. No field has a default, so any not yet set is
 * null. Forum_Fragment reads getId from the stored instance for its course-questions request.
 */
package cdac.com.android_skill.pojo;

/**
 * The verified user, as MyPreferenceManager stores it.
 */
public class VerifyUserPojo {
    private String name;
    /**
     * Sent as user_id with every course-questions request, so a null here puts a null value into
     * that request map.
     */
    private String id;
    private String password;
    private String email;
    private String mobile;
    private String collegename;
    private String technology;
    /**
     * Kept as text; nothing here parses or formats it.
     */
    private String joindate;
    /**
     * Text whose values this class does not check.
     */
    private String status;
    private String address;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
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

    public String getCollegename() {
        return collegename;
    }

    public void setCollegename(String collegename) {
        this.collegename = collegename;
    }

    public String getTechnology() {
        return technology;
    }

    public void setTechnology(String technology) {
        this.technology = technology;
    }

    public String getJoindate() {
        return joindate;
    }

    public void setJoindate(String joindate) {
        this.joindate = joindate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
