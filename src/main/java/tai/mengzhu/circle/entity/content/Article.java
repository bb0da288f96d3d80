/*
 * Plain bean for one article: id, title, category, read time, intro and full content. Each has a
 * getter and a setter that stores the value as given without checks, so any field stays null until
 * it is set.
 */
package tai.mengzhu.circle.entity.content;

public class Article {
    private long id;
    private String title;
    private String category;
    /**
     * Kept as a String, so it is shown as given rather than computed.
     */
    private String readTime;
    private String intro;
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

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getReadTime() {
        return readTime;
    }

    public void setReadTime(String readTime) {
        this.readTime = readTime;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
