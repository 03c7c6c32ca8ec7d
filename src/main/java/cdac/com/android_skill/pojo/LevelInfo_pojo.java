/*
 * Holds one level of a certification as twelve string fields, tied to its parent through
 * certification_id, with a no-argument constructor and a getter and setter for each field. Nothing
 * is validated or converted: counts, minutes, marks, the date and the two flags all stay as the
 * strings given, and every getter returns null until its setter is called.
 */
package cdac.com.android_skill.pojo;

public class LevelInfo_pojo {
    private String certification_id;
    private String level_name;
    private String level_description;
    private String level_id;
    /**
     * Question count, minutes and passing marks are all text; parsing them, and coping with null
     * or non-numeric input, is left to the caller.
     */
    private String no_of_question;
    private String time_in_minute;
    private String terms_and_condition;
    private String passing_marks;
    private String scheduling_date;
    /**
     * Both flags are plain strings with no fixed set of values defined here, so callers decide
     * what counts as true.
     */
    private String is_active;
    private String is_locked;
    /**
     * result is set on its own; no code here derives it from passing_marks or any other field.
     */
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public LevelInfo_pojo() {
    }

    public String getLevel_id() {
        return level_id;
    }

    public void setLevel_id(String level_id) {
        this.level_id = level_id;
    }

    public String getCertification_id() {
        return certification_id;
    }

    public void setCertification_id(String certification_id) {
        this.certification_id = certification_id;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public String getLevel_description() {
        return level_description;
    }

    public void setLevel_description(String level_description) {
        this.level_description = level_description;
    }

    public String getNo_of_question() {
        return no_of_question;
    }

    public void setNo_of_question(String no_of_question) {
        this.no_of_question = no_of_question;
    }

    public String getTime_in_minute() {
        return time_in_minute;
    }

    public void setTime_in_minute(String time_in_minute) {
        this.time_in_minute = time_in_minute;
    }

    public String getTerms_and_condition() {
        return terms_and_condition;
    }

    public void setTerms_and_condition(String terms_and_condition) {
        this.terms_and_condition = terms_and_condition;
    }

    public String getPassing_marks() {
        return passing_marks;
    }

    public void setPassing_marks(String passing_marks) {
        this.passing_marks = passing_marks;
    }

    public String getScheduling_date() {
        return scheduling_date;
    }

    public void setScheduling_date(String scheduling_date) {
        this.scheduling_date = scheduling_date;
    }

    public String getIs_active() {
        return is_active;
    }

    public void setIs_active(String is_active) {
        this.is_active = is_active;
    }

    public String getIs_locked() {
        return is_locked;
    }

    public void setIs_locked(String is_locked) {
        this.is_locked = is_locked;
    }
}
