/*
 * LitePal-backed row for one study session, saved through LitePalSupport. It records which content
 * was studied (its id plus type), that content's title and category, how long the session lasted
 * and when it was recorded. Every field has a getter and a setter with no checks.
 */
package tai.mengzhu.circle.entity.db;

import org.litepal.crud.LitePalSupport;

public class LearningRecordModel extends LitePalSupport {
    private long contentId;
    private String contentType;
    private String title;
    private String category;
    /**
     * No unit is fixed here, so every writer and reader must use the same one when totals are
     * summed.
     */
    private int duration;
    private long createTime;

    public long getContentId() {
        return contentId;
    }

    public void setContentId(long contentId) {
        this.contentId = contentId;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
