package cdac.com.android_skill.fragment;

import cdac.com.android_skill.endpoints.NotificationCodes;

/**
 * One PracticalAssignmentActivity page: the interview page's list, fed by the replies broadcast
 * under NotificationCodes.getPracticalQuestion + the page's chapter id.
 */
public class PracticalQuestionFragment extends InterViewQuestionFragment {

    public static PracticalQuestionFragment newInstance(String chapterId, String courseId) {
        return withArguments(new PracticalQuestionFragment(), chapterId, courseId);
    }

    @Override
    protected String getNotificationCode() {
        return NotificationCodes.getPracticalQuestion;
    }
}
