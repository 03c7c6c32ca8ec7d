package cdac.com.android_skill.pojo;

/**
 * One reply to an answer, as listed by getReplies: id is the answer's id, rid the reply's own.
 */
public class ForumDailogPojo {
    private String id;
    private String rid;
    private String reply;
    private String name;
    private String added_date;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAdded_date() {
        return added_date;
    }

    public void setAdded_date(String added_date) {
        this.added_date = added_date;
    }
}
