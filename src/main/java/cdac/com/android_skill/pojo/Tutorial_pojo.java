package cdac.com.android_skill.pojo;

/**
 * A tutorial entry. Only named as a type by its callers, so it holds nothing yet.
 */
public class Tutorial_pojo {
}
