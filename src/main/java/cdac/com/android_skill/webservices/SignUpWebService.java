/*
 * Two form field names, kept as non-final public static strings.
 */
package cdac.com.android_skill.webservices;

/**
 * Key names only.
 */
public class SignUpWebService {
    public static String fcm_id = "fcm_id";
    public static String email = "email";
}
