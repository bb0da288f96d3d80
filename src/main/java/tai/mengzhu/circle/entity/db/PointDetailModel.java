/*
 * LitePal-backed, write-only row for one change in points: its kind, the action behind it, the
 * amount and when it happened.
 */
package tai.mengzhu.circle.entity.db;

import org.litepal.crud.LitePalSupport;

/**
 * type 1 is a gain, 2 a deduction; points is the amount.
 */
public class PointDetailModel extends LitePalSupport {
    private int type;
    /**
     * Free text naming what earned or cost the points.
     */
    private String action;
    private int points;
    private long createTime;

    public void setType(int type) {
        this.type = type;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
