/*
 * Checks badge unlocking through BadgeManager and how it shows. The tests cover the badge wall's
 * unlocked count and each row's text, and the toast and single saved row of a first unlock. They
 * also cover the final badge that comes after the others, and a point badge earned by finishing a
 * quiz. Unlocks are read back as BadgeModel rows counted with LitePal, and through hasBadge.
 */
package tai.mengzhu.circle.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tfesv.rythy.rtyhd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import tai.mengzhu.circle.Ui;
import tai.mengzhu.circle.activty.BadgeActivity;
import tai.mengzhu.circle.activty.MainActivity;
import tai.mengzhu.circle.activty.QuizActivity;
import tai.mengzhu.circle.entity.db.BadgeModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BadgeTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Reads a row by child index, so it works only for rows that are laid out.
     */
    private static String text(RecyclerView rv, int row, int id) {
        return ((TextView) rv.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void badgeWallShowsUnlockedCountAndState() {
        BadgeManager.unlockBadge(context, "start");
        BadgeActivity activity = Ui.launch(BadgeActivity.class, new Intent());
        // One unlock out of 12 badges in all.
        assertTrue(Ui.shows(activity, "已解锁 1 / 12 枚徽章"));
        RecyclerView rv = activity.findViewById(R.id.rv_badge);
        assertEquals("初出茅庐", text(rv, 0, R.id.tv_name));
        // An unlocked row shows the unlocked text in its description. A locked row shows the
        // condition it still needs, as the second row does.
        assertEquals("已解锁", text(rv, 0, R.id.tv_desc));
        assertEquals("持之以恒", text(rv, 1, R.id.tv_name));
        assertEquals("累计学习达到5次", text(rv, 1, R.id.tv_desc));
    }

    @Test
    public void unlockSavesOnceAndIgnoresUnknownKeys() {
        assertTrue(BadgeManager.unlockBadge(context, "read"));
        assertEquals("恭喜解锁成就徽章「博览群书」", ShadowToast.getTextOfLatestToast());
        int toasts = ShadowToast.shownToastCount();
        // A second unlock of the same key and an unlock of an unknown key both return false.
        // Neither shows a toast, and only one row stays saved.
        assertFalse(BadgeManager.unlockBadge(context, "read"));
        assertFalse(BadgeManager.unlockBadge(context, "nothing"));
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(1, LitePal.count(BadgeModel.class));
    }

    @Test
    public void unlockingElevenOthersUnlocksAll() {
        // The first ten BADGES entries plus "team" make the eleven other badges. The final badge
        // stays locked after ten and unlocks with the eleventh, for 11 + 1 = 12 saved rows.
        for (int i = 0; i < 10; i++) {
            BadgeManager.unlockBadge(context, BadgeManager.BADGES[i].key);
        }
        assertFalse(BadgeManager.hasBadge("all"));
        BadgeManager.unlockBadge(context, "team");
        assertTrue(BadgeManager.hasBadge("all"));
        assertEquals("恭喜解锁最终成就徽章「全能学霸」", ShadowToast.getTextOfLatestToast());
        assertEquals(12, LitePal.count(BadgeModel.class));
    }

    @Test
    public void quizPointsReachingHundredUnlockPointBadge() throws Exception {
        // The test starts at 95 points so that the quiz's +5 lands exactly on 100.
        StudyStats.getPrefs(context).edit().putInt("total_points", 95).apply();
        MainActivity main = Ui.launch(MainActivity.class, new Intent());
        QuizActivity.start(main, "special");
        Activity quiz = Ui.follow(main);
        // Nine taps of next reach the last of ten questions, where the submit button appears. No
        // answer is chosen.
        for (int i = 0; i < 9; i++) {
            Ui.tap(quiz, "下一题");
        }
        Ui.tap(quiz, "提交答卷");
        assertTrue(Ui.shows(Ui.dialog().getWindow().getDecorView(), "获得积分 +5"));
        assertEquals(100, StudyStats.getTotalPoints(context));
        assertTrue(BadgeManager.hasBadge("point"));
    }
}
