/*
 * LitePal-backed row for a study plan: a title and content, a target number of days, the dates
 * already checked in, the creation date, a status and the last check-in date.
 */
package tai.mengzhu.circle.entity.db;

import org.litepal.crud.LitePalSupport;

/**
 * status 0 is in progress, 1 completed.
 */
public class StudyPlanModel extends LitePalSupport {
    private String title;
    private String content;
    private int targetDays;
    /**
     * Holds the list of checked dates as one JSON string, since a column holds a single value.
     */
    private String checkedDatesJson;
    /**
     * Dates are stored as Strings, so comparing or sorting them depends on the format the caller
     * writes.
     */
    private String createDate;
    private int status;
    /**
     * Write-only here, unlike the other fields, which all have getters.
     */
    private String lastCheckDate;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getTargetDays() {
        return targetDays;
    }

    public void setTargetDays(int targetDays) {
        this.targetDays = targetDays;
    }

    public String getCheckedDatesJson() {
        return checkedDatesJson;
    }

    public void setCheckedDatesJson(String checkedDatesJson) {
        this.checkedDatesJson = checkedDatesJson;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setLastCheckDate(String lastCheckDate) {
        this.lastCheckDate = lastCheckDate;
    }
}
