/*
 * Declares one method, reset, with no arguments and no result, for implementing classes.
 */
package cdac.com.android_skill.activity;

public interface ResettableView {
    void reset();
}
