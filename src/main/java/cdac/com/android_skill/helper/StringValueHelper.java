/*
 * Holds shared text constants as public static, non-final fields, so any class can read or
 * reassign them.
 */
package cdac.com.android_skill.helper;

public class StringValueHelper {

    /**
     * Store Name of All String Constants Here
     */

    public static String CHECK_MARK = "\u2714";

    /**
     * CSS for striped, bordered rows followed by an opening table tag with no closing tag; callers
     * append the rows and close the table themselves.
     */
    public static String table = "<style>\n" +
            "\ttable {\n" +
            "\t\tborder-collapse:collapse;\n" +
            "\t\ttable-layout:fixed;\n" +
            "margin:0px;" +
            "\t}" +
            "\n" +
            "\ttr {\n" +
            "\t\tborder-bottom:solid 1px #D1D1D1;\n" +
            "\t}\n" +
            "\ttr:nth-child(even) {\n" +
            "\t\tbackground: #ECECEC;\n" +
            "\t}\n" +
            "\ttr:nth-child(odd) {\n" +
            "\t\tbackground: #FFF\n" +
            "\t}\n" +
            "\tth,td {\n" +
            "\t\tpadding:5px;\n" +
            "\t}\n" +
            "\tth{\n" +
            "\t\ttext-align:left;\n" +
            "\t}\n" +
            "\ttd {\n" +
            "\t\tborder-left:solid 1px #D1D1D1;\n" +
            "\t\ttext-align:left;\n" +
            "\t}\n" +
            "</style>\n" +
            "<table width=\"100%\">\n";

    public static String PLAY_STORE = "";


    /**
     * The concatenation runs once when the class initializes, copying PLAY_STORE's value at that
     * moment; reassigning PLAY_STORE later leaves shareText unchanged.
     */
    public static String shareText = "Join the revolution of skill enhancment with \"Skill Bharat\". " +
            "A complete guide for  Android, Java Script, DBMS, iOS and Testing related technologies. " +
            "Just download from "+StringValueHelper.PLAY_STORE+" and enjoy.";

    public static String knockKnockContent = "Knock..Knock..Time to add new learning in your knowledge. LearnTech is waiting for you.";
}
