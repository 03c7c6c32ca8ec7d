/*
 * Five text fields with plain getters and setters and no defaults. course_name carries the course
 * name in each row; the class has no course id field.
 */
package cdac.com.android_skill.pojo;

/**
 * One of the user's own questions, as listed by getUserQuestions, with the name of its course.
 */
public class QueryDashboard_pojo {
    private String qid;
    private String question;
    private String published_datetime;
    /**
     * Filled by the key course_name under JSONHandler's naming, which maps that key to
     * setCourse_name.
     */
    private String course_name;
    /**
     * Kept as text, and null until set.
     */
    private String reply_count;

    public String getQid() {
        return qid;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getPublished_datetime() {
        return published_datetime;
    }

    public void setPublished_datetime(String published_datetime) {
        this.published_datetime = published_datetime;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getReply_count() {
        return reply_count;
    }

    public void setReply_count(String reply_count) {
        this.reply_count = reply_count;
    }
}
