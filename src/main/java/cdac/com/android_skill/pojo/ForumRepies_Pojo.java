/*
 * Holds one forum answer with its vote counts and reply count, all as text with plain getters and
 * setters. Nothing ties the counts to vote.
 */
package cdac.com.android_skill.pojo;

/**
 * One answer to a forum question, as listed by getQuestionReplies. vote is the current user's
 * own vote on it: "UP", "DOWN" or "".
 */
public class ForumRepies_Pojo {
    private String answer_id;
    private String answer;
    private String added_date;
    private String name;
    /**
     * Counts are strings such as "12". Raising one means parsing it, adding one and storing the
     * text back.
     */
    private String upvote;
    private String downvote;
    private String reply_count;
    /**
     * Starts as null, not "", until a setter runs, so "UP".equals(vote) is the comparison that
     * tolerates null.
     */
    private String vote;

    public String getAnswer_id() {
        return answer_id;
    }

    /**
     * Matches JSONHandler's naming: the key answer_id becomes setAnswer_id.
     */
    public void setAnswer_id(String answer_id) {
        this.answer_id = answer_id;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getAdded_date() {
        return added_date;
    }

    public void setAdded_date(String added_date) {
        this.added_date = added_date;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUpvote() {
        return upvote;
    }

    public void setUpvote(String upvote) {
        this.upvote = upvote;
    }

    public String getDownvote() {
        return downvote;
    }

    public void setDownvote(String downvote) {
        this.downvote = downvote;
    }

    public String getReply_count() {
        return reply_count;
    }

    public void setReply_count(String reply_count) {
        this.reply_count = reply_count;
    }

    public String getVote() {
        return vote;
    }

    public void setVote(String vote) {
        this.vote = vote;
    }
}
