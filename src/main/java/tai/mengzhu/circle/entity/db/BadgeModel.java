/*
 * LitePal-backed row for an unlocked badge, saved through the LitePalSupport base. It is
 * write-only here: badgeKey, name, desc and the unlock time.
 */
package tai.mengzhu.circle.entity.db;

import org.litepal.crud.LitePalSupport;

public class BadgeModel extends LitePalSupport {
    private String badgeKey;
    private String name;
    private String desc;
    private long unlockTime;

    public void setBadgeKey(String badgeKey) {
        this.badgeKey = badgeKey;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setUnlockTime(long unlockTime) {
        this.unlockTime = unlockTime;
    }
}
