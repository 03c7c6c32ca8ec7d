/*
 * Holds one four-option test question as text, plus the user's choice in selected_answer. Only
 * selected_answer has a default, so every other field is null until set.
 */
package cdac.com.android_skill.pojo;

/**
 * One certification test question. selected_answer starts empty: "" means not answered yet.
 */
public class Certification_Question_pojo {
    /**
     * Has a setter but no getter, so the value can be stored but not read through this class.
     */
    private String s_no;
    private String question;
    private String op1;
    private String op2;
    private String op3;
    private String op4;
    private String answer;
    /**
     * A setter call with null, which JSONHandler passes for a JSON null, replaces the "" default
     * and so loses the not-answered marker.
     */
    private String selected_answer = "";

    public void setS_no(String s_no) {
        this.s_no = s_no;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getOp1() {
        return op1;
    }

    public void setOp1(String op1) {
        this.op1 = op1;
    }

    public String getOp2() {
        return op2;
    }

    public void setOp2(String op2) {
        this.op2 = op2;
    }

    public String getOp3() {
        return op3;
    }

    public void setOp3(String op3) {
        this.op3 = op3;
    }

    public String getOp4() {
        return op4;
    }

    public void setOp4(String op4) {
        this.op4 = op4;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getSelected_answer() {
        return selected_answer;
    }

    public void setSelected_answer(String selected_answer) {
        this.selected_answer = selected_answer;
    }
}
