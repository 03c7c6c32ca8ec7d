/*
 * Two text fields, an id and a name, with plain getters and setters; both are null until set, and
 * nothing checks them.
 */
package cdac.com.android_skill.pojo;

/**
 * One topic of a chapter, as listed by sendTopic.
 */
public class Topic_pojo {
    private String topic_id;
    private String topic_name;

    public String getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public String getTopic_name() {
        return topic_name;
    }

    public void setTopic_name(String topic_name) {
        this.topic_name = topic_name;
    }
}
