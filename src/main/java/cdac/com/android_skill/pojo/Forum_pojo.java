/*
 * Forum_Fragment makes one of these for each element of the reply's questions array through
 * JSONHandler, which calls the setter named after each key; for example, qid calls setQid. Keys
 * without a setter or a String field are dropped, and absent keys leave a field null.
 */
package cdac.com.android_skill.pojo;

/**
 * One question of a course's forum, as listed by getCourseQuestions. All values are kept as text.
 */
public class Forum_pojo {
    private String qid;
    private String question;
    private String published_datetime;
    private String name;
    /**
     * Text such as "0", not a number.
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getReply_count() {
        return reply_count;
    }

    public void setReply_count(String reply_count) {
        this.reply_count = reply_count;
    }
}
