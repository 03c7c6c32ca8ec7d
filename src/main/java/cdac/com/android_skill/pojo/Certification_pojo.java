/*
 * Holds one certification record as six string fields, with a no-argument constructor and a getter
 * and setter per field. It performs no checks, parsing or conversion, so each getter returns null
 * until its setter runs and then returns whatever string was set.
 */
package cdac.com.android_skill.pojo;

public class Certification_pojo {
    private String certification_id;
    private String certification_course_id;
    /**
     * Links this record to a course by an id string; no lookup or check against any course happens
     * here.
     */
    private String certification_name;
    /**
     * The level count is kept as text, so a caller needing a number must parse it and handle a
     * null or non-numeric value itself.
     */
    private String certification_no_of_levels;
    private String certification_terms_and_condition;
    private String certification_description;

    public Certification_pojo() {
    }

    public String getCertification_id() {
        return certification_id;
    }

    public void setCertification_id(String certification_id) {
        this.certification_id = certification_id;
    }

    public String getCertification_course_id() {
        return certification_course_id;
    }

    public void setCertification_course_id(String certification_course_id) {
        this.certification_course_id = certification_course_id;
    }

    public String getCertification_name() {
        return certification_name;
    }

    public void setCertification_name(String certification_name) {
        this.certification_name = certification_name;
    }

    public String getCertification_no_of_levels() {
        return certification_no_of_levels;
    }

    public void setCertification_no_of_levels(String certification_no_of_levels) {
        this.certification_no_of_levels = certification_no_of_levels;
    }

    public String getCertification_terms_and_condition() {
        return certification_terms_and_condition;
    }

    public void setCertification_terms_and_condition(String certification_terms_and_condition) {
        this.certification_terms_and_condition = certification_terms_and_condition;
    }

    public String getCertification_description() {
        return certification_description;
    }

    public void setCertification_description(String certification_description) {
        this.certification_description = certification_description;
    }
}
