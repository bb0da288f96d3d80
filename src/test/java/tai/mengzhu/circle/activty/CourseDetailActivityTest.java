/*
 * Drives the course detail screen starting from the main screen: opening a course from its list,
 * reading a chapter, unlocking the course badge and handling an unknown course. Started intents
 * are read back through Robolectric's shadow and, in open, built into full activity lifecycles.
 * The badge test can therefore pause, stop and destroy each chapter reader in a chosen order.
 */
package tai.mengzhu.circle.activty;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import tai.mengzhu.circle.Ui;
import tai.mengzhu.circle.util.BadgeManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CourseDetailActivityTest {

    @Test
    public void courseFromListShowsChaptersThatOpenInReader() throws Exception {
        MainActivity main = Ui.launch(MainActivity.class, new Intent());
        Ui.tap(main, "初识共青团");
        Activity detail = Ui.follow(main);
        assertEquals(CourseDetailActivity.class, detail.getClass());
        assertTrue(Ui.shows(detail, "初识共青团"));
        assertTrue(Ui.shows(detail, "课程章节（共3章）"));
        Ui.tap(detail, "党的领导");
        assertTrue(Ui.shows(Ui.follow(detail), "初识共青团·党的领导"));
    }

    @Test
    public void courseBadgeUnlocksOnResumeOnceEveryChapterWasRead() throws Exception {
        MainActivity main = Ui.launch(MainActivity.class, new Intent());
        // A chapter of course 8 is read as well, to check that only chapters of course 2 count
        // toward the badge checked below.
        CourseDetailActivity.start(main, 8);
        ActivityController<Activity> other = open(main);
        Ui.tap(other.get(), "按时参加组织生活");
        ActivityController<Activity> otherChapter = open(other.get());
        CourseDetailActivity.start(main, 2);
        ActivityController<Activity> detail = open(main);
        Ui.tap(detail.get(), "什么是理想信念");
        ActivityController<Activity> first = open(detail.get());
        Ui.tap(detail.get(), "青年如何树立理想");
        ActivityController<Activity> second = open(detail.get());
        // Sleeps just over a second so the readers have been open long enough to be recorded when
        // they are destroyed.
        Thread.sleep(1100);
        otherChapter.pause().stop().destroy();
        first.pause().stop().destroy();
        // Pausing and resuming the detail screen reruns its resume step, where the badge is
        // checked; with one course 2 chapter still open, the badge stays locked.
        detail.pause().resume();
        assertFalse(BadgeManager.hasBadge("course"));
        second.pause().stop().destroy();
        detail.pause().resume();
        assertTrue(BadgeManager.hasBadge("course"));
    }

    @Test
    public void unknownCourseSaysSoAndCloses() throws Exception {
        MainActivity main = Ui.launch(MainActivity.class, new Intent());
        // Id 99 matches no course, so the screen shows a toast and finishes itself right after
        // launch.
        CourseDetailActivity.start(main, 99);
        Activity detail = Ui.follow(main);
        assertEquals("课程不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
    }

    /**
     * Turns the last intent started by from into an activity of the class named in that intent,
     * with setup driving it through create, start and resume. The cast is needed because
     * buildActivity takes a concrete Class<Activity>.
     */
    private static ActivityController<Activity> open(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity((Class<Activity>) type, intent).setup();
    }
}
