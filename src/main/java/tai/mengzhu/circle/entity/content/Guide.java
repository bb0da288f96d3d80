/*
 * Plain bean for one guide: id, title, date and content, with getters and setters that store
 * values unchecked.
 */
package tai.mengzhu.circle.entity.content;

public class Guide {
    private long id;
    private String title;
    /**
     * Stored as a String and never parsed here, so its format is whatever the caller sets.
     */
    private String date;
    private String content;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
