/*
 * Checks the static start helpers of several screens, each called from a MainActivity launched
 * before every test. Started intents are read back through Robolectric's shadow. The affairs
 * screen sends its entries to the reader or the history list, and the course list filters by
 * category. Guide details are built as full lifecycles so the test controls when each one is
 * destroyed and a learning record written.
 */
package tai.mengzhu.circle.activty;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.tfesv.rythy.rtyhd.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import tai.mengzhu.circle.Ui;
import tai.mengzhu.circle.entity.db.LearningRecordModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartCallsTest {

    private MainActivity main;

    @Before
    public void launchMain() {
        main = Ui.launch(MainActivity.class, new Intent());
    }

    @Test
    public void affairsListsTopicsAndOpensTextsAndHistory() throws Exception {
        AffairsActivity.start(main);
        Activity affairs = Ui.follow(main);
        assertTrue(Ui.shows(affairs, "青年与科技创新"));
        // 团章 and 入团指南 open the reader with content types constitution and join_guide.
        Ui.tap(affairs, "团章");
        assertEquals("constitution", next(affairs, TextReaderActivity.class).getStringExtra("contentType"));
        Ui.tap(affairs, "入团指南");
        assertEquals("join_guide", next(affairs, TextReaderActivity.class).getStringExtra("contentType"));
        Ui.tap(affairs, "团史大事记");
        next(affairs, HistoryListActivity.class);
    }

    @Test
    public void courseListShowsOneCategoryOrAllCourses() throws Exception {
        CourseListActivity.startWithCategory(main, "团课学习");
        Activity list = Ui.follow(main);
        assertTrue(Ui.shows(list, "团课学习"));
        // The 团课学习 category holds 3 courses, and a course from another category must not appear.
        assertEquals(3, ((RecyclerView) list.findViewById(R.id.rv)).getAdapter().getItemCount());
        assertFalse(Ui.shows(list, "坚定理想信念"));
        // A null category lists all 8 courses under the title 全部课程.
        CourseListActivity.startWithCategory(main, null);
        list = Ui.follow(main);
        assertTrue(Ui.shows(list, "全部课程"));
        assertEquals(8, ((RecyclerView) list.findViewById(R.id.rv)).getAdapter().getItemCount());
    }

    @Test
    public void guideShowsAndIsRecordedOncePerGuide() throws Exception {
        // Guide 2 is opened twice and guide 3 once, and all stay open past the one-second sleep so
        // that closing them can write records.
        ActivityController<GuideDetailActivity> guide = guide(2);
        assertTrue(Ui.shows(guide.get(), "五四主题团日活动指南"));
        assertTrue(Ui.shows(guide.get(), "2024-05-04"));
        ActivityController<GuideDetailActivity> again = guide(2);
        ActivityController<GuideDetailActivity> other = guide(3);
        Thread.sleep(1100);
        // Closing both copies of guide 2 leaves one guide record, and closing guide 3 then makes
        // two, so a record is written once per guide.
        guide.pause().stop().destroy();
        again.pause().stop().destroy();
        assertEquals(1, LitePal.where("contentType = ?", "guide").count(LearningRecordModel.class));
        other.pause().stop().destroy();
        assertEquals(2, LitePal.where("contentType = ?", "guide").count(LearningRecordModel.class));
    }

    @Test
    public void unknownGuideSaysSoClosesAndRecordsNothing() {
        // Id 99 matches no guide: a toast is shown, the screen finishes, and destroying it adds no
        // record.
        ActivityController<GuideDetailActivity> guide = guide(99);
        assertEquals("内容不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(guide.get().isFinishing());
        guide.pause().stop().destroy();
        assertEquals(0, LitePal.count(LearningRecordModel.class));
    }

    /**
     * Calls the guide start helper, then builds the started intent with setup so the returned
     * controller drives the lifecycle.
     */
    private ActivityController<GuideDetailActivity> guide(long id) {
        GuideDetailActivity.startWithGuideId(main, id);
        return Robolectric.buildActivity(GuideDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    /**
     * Takes the next started intent, asserts that it targets screen, and returns it for checks on
     * its extras.
     */
    private static Intent next(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
