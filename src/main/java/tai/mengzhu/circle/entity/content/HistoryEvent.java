/*
 * Plain bean for a history entry, with no id: a year, a title, a short description and the detail
 * text.
 */
package tai.mengzhu.circle.entity.content;

public class HistoryEvent {
    /**
     * A String, so a label or a range fits here as well as a number.
     */
    private String year;
    private String title;
    private String desc;
    private String detail;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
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

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
