/*
 * Holds one user answer and its question as seven text fields with plain getters and setters.
 * Nothing is converted or checked, and fields that are never set stay null.
 */
package cdac.com.android_skill.pojo;

/**
 * One answer the user wrote, with its question: id is the answer's id, qid the question's.
 */
public class Answered_pojo {
    private String id;
    private String qid;
    private String question;
    private String answer;
    /**
     * A count kept as text, for example "3". Arithmetic needs parsing first, which fails on null.
     */
    private String reply_count;
    private String published_datetime;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getReply_count() {
        return reply_count;
    }

    /**
     * The name follows JSONHandler's rule for the key reply_count: "set" plus the key with its
     * first letter upper-cased. Renaming either side stops the value being filled that way.
     */
    public void setReply_count(String reply_count) {
        this.reply_count = reply_count;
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
}
