/*
 * Holds fixed string tags: the first group names screens and the second names network calls. Many
 * values equal the path that URLHelper appends for the same call, such as doVote.
 * getInterViewQuestion and getPracticalQuestion hold values unlike their names or those paths, so
 * code comparing tags should use the constants rather than literals.
 */
package cdac.com.android_skill.endpoints;

public class NotificationCodes {

    /**
     * Screen Notification
     */
    public static final String mainActivity="mainActivity";
    public static final String splashCheckLoginStatus="splashCheckLoginStatus";
    public static final String Content_PAGE="Content_PAGE";



    /**
     * Network Call
     */

    public static final String doStudentLogin= "doStudentLogin";
    /**
     * These are compile-time constants, so classes using them copy the value in when compiled;
     * after one is changed, those classes must be rebuilt as well.
     */
    public static final String getCertificationQuestion= "getCertificationQuestion";
    public static final String saveCertificationResult= "saveCertificationResult";
    public static final String doVote= "doVote";
    public static final String doAddAnswer= "doAddAnswer";
    public static final String doEditAnswer= "doEditAnswer";
    public static final String doAddReplyToAnswer= "doAddReplyToAnswer";
    public static final String doAddQuestion= "doAddQuestion";
    public static final String getUserQuestions= "getUserQuestions";
    public static final String getQuestionReplies= "getQuestionReplies";
    public static final String getUserQuestionsAnswers= "getUserQuestionsAnswers";
    public static final String getCourseQuestions= "getCourseQuestions";
    public static final String getAllQuestions= "getAllQuestions";
    public static final String getLevel = "getLevel";
    public static final String getQuiz = "getQuiz";
    public static final String getInterViewQuestion = "getInterviewwnaskdf";
    public static final String getPracticalQuestion = "getdpfpasdfInterviewwnaskdf";
    public static final String selectCourse = "selectCourse";
    public static final String sendTopic = "sendTopic";
    public static final String sendCertification = "sendCertification";
    public static final String sendDescription = "sendDescription";
    public static final String getReplies= "getReplies";
    public static final String getCourse="getCourse";
    public static final String getResult="getResult";

}
