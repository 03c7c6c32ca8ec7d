package cdac.com.android_skill.pojo;

import java.io.Serializable;

/**
 * One chapter of a course, as listed by sendChapter. isWebServiceCalled marks a chapter whose
 * rows were already requested. Serializable so the list can travel in an Intent.
 */
public class Lession_pojo implements Serializable {
    private String chapter_id;
    private String chapter_name;
    private boolean isWebServiceCalled;

    public String getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(String chapter_id) {
        this.chapter_id = chapter_id;
    }

    public String getChapter_name() {
        return chapter_name;
    }

    public void setChapter_name(String chapter_name) {
        this.chapter_name = chapter_name;
    }

    public boolean getIsWebServiceCalled() {
        return isWebServiceCalled;
    }

    public void setIsWebServiceCalled(boolean isWebServiceCalled) {
        this.isWebServiceCalled = isWebServiceCalled;
    }
}
