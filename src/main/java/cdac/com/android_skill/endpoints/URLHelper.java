/*
 * Collects the service endpoint addresses, each formed by appending a path to one base address.
 * Callers pick the constant for the call they need. The paths mostly match the network-call tags
 * in NotificationCodes, though some, like registerUser and matchOTP, have no such tag.
 */
package cdac.com.android_skill.endpoints;

public class URLHelper {

    /**
     * Every endpoint below is built from this value, e.g. DOVOTE is this base followed by /doVote,
     * so moving to another server needs only this line changed. All of them are compile-time
     * constants, so classes using them must be rebuilt after a change.
     */
    public static final String BASE_URL = "https://services.example/skillbharat/services";
    public static final String UPDATE_FCM_ID = BASE_URL+"/updateFcmId";
    public static final String LOGIN = BASE_URL+"/doLogin";
    public static final String SIGNUP = BASE_URL+"/doSignUp";
    public static final String DOSTUDENTLOGIN= BASE_URL+"/doStudentLogin";
    public static final String GETGEO= BASE_URL+"/getGeo";
    public static final String GETCOURSE= BASE_URL+"/getCourse";
    public static final String GETCOURSEQUESTIONS= BASE_URL+"/getCourseQuestions";
    public static final String GETCETIFICATIONQUESTION= BASE_URL+"/getCertificationQuestion";
    public static final String SAVECERTIFICATIONRESULT= BASE_URL+"/saveCertificationResult";
    public static final String DOVOTE= BASE_URL+"/doVote";
    public static final String DOADDANSWER= BASE_URL+"/doAddAnswer";
    public static final String DOEDITANSWER= BASE_URL+"/doEditAnswer";
    public static final String DOEDITRELY= BASE_URL+"/doEditReply";
    public static final String DOADDREPLYTOANSWER= BASE_URL+"/doAddReplyToAnswer";
    public static final String DOADDQUESTION= BASE_URL+"/doAddQuestion";
    public static final String GETALLQUESTIONS= BASE_URL+"/getAllQuestions";
    public static final String GETUSERQUESTIONS= BASE_URL+"/getUserQuestions";
    public static final String GETUSERQUESTIONSANSWER= BASE_URL+"/getUserQuestionsAnswers";
    public static final String GETQUESTIONREPLIES= BASE_URL+"/getQuestionReplies";
    public static final String GETLEVEL = BASE_URL+"/getLevel";
    public static final String GETREPLIES= BASE_URL+"/getReplies";
    public static final String GETQUIZ = BASE_URL+"/getQuiz";
    /**
     * Unlike the matching tags in NotificationCodes, these two paths read getInterviewQuestion and
     * getPracticalQuestion.
     */
    public static final String getInterviewQuestion = BASE_URL+"/getInterviewQuestion";
    public static final String getPracticalQuestion = BASE_URL+"/getPracticalQuestion";
    public static final String SENDTOPIC = BASE_URL+"/sendTopic";
    public static final String SENDCHAPTER = BASE_URL+"/sendChapter";
    public static final String SENDDESCRIPTION = BASE_URL+"/sendDescription";
    public static final String GETTOPICCONTENT = BASE_URL+"/getTopicContent";
    public static final String SENDCERTIFICATION = BASE_URL+"/sendCertification";
    public static final String registerUser = BASE_URL+"/doUserRegistration";
    public static final String generateOTP = BASE_URL+"/generateOTP";
    public static final String checkSocailId= BASE_URL+"/checkSocialId";
    public static final String matchOTP = BASE_URL+"/matchOTP";
    public static final String CHANGESTUDENTPASSWORD = BASE_URL+ "/changeStudentPassword";
    /**
     * Not an address: it names the Java package holding the pojo classes, the same package the
     * adapters import their pojos from.
     */
    public static final String BEAN_BASE_PACKAGE   = "cdac.com.android_skill.pojo";
}
