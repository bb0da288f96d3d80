/*
 * LitePal-backed row for one collected item, saved through LitePalSupport. contentId together with
 * contentType identifies the item, title and category hold its display text, and createTime marks
 * when it was collected.
 */
package tai.mengzhu.circle.entity.db;

import org.litepal.crud.LitePalSupport;

public class CollectModel extends LitePalSupport {
    private long contentId;
    private String contentType;
    private String title;
    private String category;
    private String sub;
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

    /**
     * category and sub have getters only, so code can read them but cannot set them through this
     * class.
     */
    public String getCategory() {
        return category;
    }

    public String getSub() {
        return sub;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
