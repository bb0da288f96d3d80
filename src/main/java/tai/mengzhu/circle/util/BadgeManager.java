/*
 * Defines the fixed set of achievement badges and records unlocked ones in the LitePal BadgeModel
 * table, showing a short toast for each unlock. Callers pass a badge key to unlockBadge. The
 * stored rows are the only record of what is unlocked; hasBadge queries them and getUnlockedBadges
 * lists them.
 */
package tai.mengzhu.circle.util;

import android.content.Context;
import android.widget.Toast;

import java.util.List;

import org.litepal.LitePal;

import tai.mengzhu.circle.entity.db.BadgeModel;

public class BadgeManager {

    /**
     * Immutable description of one badge; key is the value stored in the database and matched by
     * findBadge.
     */
    public static class BadgeDef {
        public final String key;
        public final String name;
        public final String desc;

        public BadgeDef(String key, String name, String desc) {
            this.key = key;
            this.name = name;
            this.desc = desc;
        }
    }

    // 12个成就徽章
    public static final BadgeDef[] BADGES = {
            new BadgeDef("start", "初出茅庐", "完成第一次学习"),
            new BadgeDef("persist", "持之以恒", "累计学习达到5次"),
            new BadgeDef("quiz", "答题达人", "累计完成10次答题"),
            new BadgeDef("exam", "考试能手", "模拟考试得分80分以上"),
            new BadgeDef("course", "课程达人", "完成一门课程全部章节学习"),
            new BadgeDef("read", "博览群书", "阅读5篇不同文章"),
            new BadgeDef("wrong", "错题克星", "错题重做全部答对并移出错题本"),
            new BadgeDef("plan", "计划达人", "完成一个学习计划"),
            new BadgeDef("streak", "连续打卡", "累计打卡达到3天"),
            new BadgeDef("point", "积分大亨", "累计获得100积分"),
            new BadgeDef("team", "团务通", "学习团章全文与入团指南"),
            new BadgeDef("all", "全能学霸", "解锁以上全部徽章")
    };

    /**
     * Linear search by exact key that returns null for an unknown key, including null.
     */
    public static BadgeDef findBadge(String key) {
        for (BadgeDef b : BADGES) {
            if (b.key.equals(key)) return b;
        }
        return null;
    }

    /**
     * 解锁徽章，返回true表示新解锁
     */
    public static boolean unlockBadge(Context context, String key) {
        // A key that is already stored returns false before any write, so this method saves each
        // key at most once.
        if (hasBadge(key)) return false;

        BadgeDef def = findBadge(key);
        // An unknown key is ignored and nothing is stored.
        if (def == null) return false;

        BadgeModel model = new BadgeModel();
        model.setBadgeKey(key);
        model.setName(def.name);
        model.setDesc(def.desc);
        model.setUnlockTime(System.currentTimeMillis());
        model.save();

        Toast.makeText(context, "恭喜解锁成就徽章「" + def.name + "」", Toast.LENGTH_SHORT).show();

        // 检查全能学霸
        long count = LitePal.count(BadgeModel.class);
        // Counts every stored row, so once 11 distinct badges (BADGES.length - 1) are saved, the
        // final all badge is added automatically. Calling unlockBadge with key all directly also
        // adds to that count.
        if (count >= BADGES.length - 1 && !hasBadge("all")) {
            BadgeModel allModel = new BadgeModel();
            allModel.setBadgeKey("all");
            allModel.setName("全能学霸");
            allModel.setDesc("解锁以上全部徽章");
            allModel.setUnlockTime(System.currentTimeMillis());
            allModel.save();
            Toast.makeText(context, "恭喜解锁最终成就徽章「全能学霸」", Toast.LENGTH_SHORT).show();
        }
        return true;
    }

    /**
     * Looks up rows by the stored badgeKey column and returns true if any row exists.
     */
    public static boolean hasBadge(String key) {
        return LitePal.where("badgeKey = ?", key).count(BadgeModel.class) > 0;
    }

    /**
     * Newest unlock first.
     */
    public static List<BadgeModel> getUnlockedBadges() {
        return LitePal.order("unlockTime desc").find(BadgeModel.class);
    }
}
