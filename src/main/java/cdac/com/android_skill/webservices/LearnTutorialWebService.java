/*
 * Groups five public static strings, each holding its own field name as its value; the class has
 * no methods.
 */
package cdac.com.android_skill.webservices;

public class LearnTutorialWebService {

    public static String course_id = "course_id";
    public static String course_name = "course_name";
    public static String chapter_id = "chapter_id";
    public static String toggleName = "toggleName";
    public static String topic_name = "topic_name";
}
