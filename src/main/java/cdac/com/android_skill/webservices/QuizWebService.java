/*
 * Three public static strings, each holding its own field name as its value.
 */
package cdac.com.android_skill.webservices;

public class QuizWebService {
    public static String course_name = "course_name";
    public static String chapter_id = "chapter_id";
    public static String question = "question";
}
