/*
 * Tests the study plan screen: creating plans through its dialog, daily check-in, completing a
 * plan, and the detail dialog with delete. create fills the dialog's two fields, presses 创建 and
 * returns the latest toast, so each validation message can be compared. Check-in state lives in
 * the StudyStats preferences, which one test edits directly to stand for earlier days.
 */
package tai.mengzhu.circle.activty;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.tfesv.rythy.rtyhd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import tai.mengzhu.circle.Ui;
import tai.mengzhu.circle.entity.db.StudyPlanModel;
import tai.mengzhu.circle.util.BadgeManager;
import tai.mengzhu.circle.util.StudyStats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StudyPlanActivityTest {

    /**
     * Expects the new-plan dialog to be the one showing and returns the toast so the caller can
     * check the outcome.
     */
    private static String create(String title, String days) {
        Dialog dialog = Ui.dialog();
        ((EditText) dialog.findViewById(R.id.et_title)).setText(title);
        ((EditText) dialog.findViewById(R.id.et_days)).setText(days);
        Ui.tapDialog("创建");
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Opens the screen and creates one plan titled 晨读 with the given target in days.
     */
    private static StudyPlanActivity launchWithPlan(String days) {
        StudyPlanActivity activity = Ui.launch(StudyPlanActivity.class, new Intent());
        Ui.tap(activity, "新建计划");
        create("晨读", days);
        return activity;
    }

    @Test
    public void createRefusesBadInputAndSavesValidPlan() {
        StudyPlanActivity activity = Ui.launch(StudyPlanActivity.class, new Intent());
        assertTrue(Ui.shows(activity, "暂无学习计划"));
        Ui.tap(activity, "新建计划");
        // Checks run in this order: blank title, non-numeric days, then fewer than 1 day. Each
        // failure keeps the dialog open and saves nothing.
        assertEquals("请输入计划标题", create(" ", "7"));
        assertEquals("请输入正确的目标天数", create("晨读", "abc"));
        assertEquals("目标天数至少为1天", create("晨读", "0"));
        assertTrue(Ui.dialog().isShowing());
        assertEquals(0, LitePal.count(StudyPlanModel.class));

        // A valid plan closes the dialog and starts at 0 of 7 days.
        assertEquals("创建成功", create("晨读", "7"));
        assertFalse(Ui.dialog().isShowing());
        assertEquals(1, LitePal.count(StudyPlanModel.class));
        assertTrue(Ui.shows(activity, "已坚持 0 / 7 天"));
        assertFalse(Ui.shows(activity, "暂无学习计划"));
    }

    @Test
    public void checkInCountsOnceADay() {
        StudyPlanActivity activity = launchWithPlan("7");
        // The first check-in of the day moves progress to 1, relabels the button 已打卡 and disables
        // it.
        Ui.tap(activity, "今日打卡");
        assertEquals("打卡成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Ui.shows(activity, "已坚持 1 / 7 天"));
        Button button = activity.findViewById(R.id.btn_check);
        assertEquals("已打卡", button.getText().toString());
        assertFalse(button.isEnabled());
        assertEquals(1, StudyStats.getCheckinDays(activity));

        // A second tap on the same day only shows a toast; progress and the StudyStats day count
        // both stay at 1.
        Ui.tap(activity, "已打卡");
        assertEquals("今日已打卡", ShadowToast.getTextOfLatestToast());
        assertTrue(Ui.shows(activity, "已坚持 1 / 7 天"));
        assertEquals(1, StudyStats.getCheckinDays(activity));
    }

    @Test
    public void checkInReachingTargetCompletesPlanAndThirdDayUnlocksStreak() {
        StudyPlanActivity activity = launchWithPlan("1");
        // Seeds two earlier check-in days and an old last-check date, so today is not yet counted
        // as checked.
        StudyStats.getPrefs(activity).edit().putInt("checkin_days", 2)
                .putString("last_check_date", "2000-01-01").apply();
        Ui.tap(activity, "今日打卡");
        // Reaching the target of 1 sets the plan status to 1, shows 已完成 on a disabled button and
        // unlocks the plan badge.
        assertEquals(1, LitePal.order("id").find(StudyPlanModel.class).get(0).getStatus());
        Button button = activity.findViewById(R.id.btn_check);
        assertEquals("已完成", button.getText().toString());
        assertFalse(button.isEnabled());
        assertTrue(BadgeManager.hasBadge("plan"));
        // The two seeded days plus today give 3, which unlocks the streak badge.
        assertEquals(3, StudyStats.getCheckinDays(activity));
        assertTrue(BadgeManager.hasBadge("streak"));
    }

    @Test
    public void tappingPlanShowsDetailAndDeleteRemovesIt() {
        StudyPlanActivity activity = launchWithPlan("7");
        // Tapping the plan title opens a detail dialog showing target and progress; deleting there
        // closes it and empties the list.
        Ui.tap(activity, "晨读");
        assertTrue(Ui.shows(Ui.dialog().getWindow().getDecorView(), "目标 7 天，已坚持 0 天"));
        Ui.tapDialog("删除计划");
        assertFalse(Ui.dialog().isShowing());
        assertEquals(0, LitePal.count(StudyPlanModel.class));
        assertTrue(Ui.shows(activity, "暂无学习计划"));
    }
}
