package cdac.com.android_skill.pojo;

/**
 * One question with its answer, as listed by getInterviewQuestion and getPracticalQuestion.
 */
public class Interview_pojo {
    private String q_name;
    private String s_answer;

    public String getQ_name() {
        return q_name;
    }

    public void setQ_name(String q_name) {
        this.q_name = q_name;
    }

    public String getS_answer() {
        return s_answer;
    }

    public void setS_answer(String s_answer) {
        this.s_answer = s_answer;
    }
}
