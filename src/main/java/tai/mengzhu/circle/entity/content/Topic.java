/*
 * Plain bean for a topic: id, title, a short desc and the full content. Each field has a getter
 * and a setter that stores the value unchecked, and any field is null until set.
 */
package tai.mengzhu.circle.entity.content;

public class Topic {
    private long id;
    private String title;
    private String desc;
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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
