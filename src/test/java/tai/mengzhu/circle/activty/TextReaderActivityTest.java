/*
 * Checks what the text reader writes when it closes: a learning record, study time in StudyStats,
 * and reading badges. read starts the reader from MainActivity and builds it as a full lifecycle.
 * Tests can therefore keep several readers open, sleep past one second, then destroy them one at a
 * time to see what each close adds.
 */
package tai.mengzhu.circle.activty;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import tai.mengzhu.circle.Ui;
import tai.mengzhu.circle.entity.db.LearningRecordModel;
import tai.mengzhu.circle.util.StudyStats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tai.mengzhu.circle.util.BadgeManager.hasBadge;

@RunWith(RobolectricTestRunner.class)
public class TextReaderActivityTest {

    private MainActivity main;

    @Before
    public void launchMain() {
        main = Ui.launch(MainActivity.class, new Intent());
    }

    @Test
    public void closingAfterASecondRecordsTheItemOnceAndAddsStudyTime() throws Exception {
        // Title and body come straight from the start arguments.
        ActivityController<TextReaderActivity> reader = read("团章中关于发展团员的规定", "article", 2);
        assertTrue(Ui.shows(reader.get(), "团章中关于发展团员的规定"));
        assertTrue(Ui.shows(reader.get(), "正文"));
        ActivityController<TextReaderActivity> again = read("团章中关于发展团员的规定", "article", 2);
        // A reader closed at once, before a second has passed, adds no record and no study time.
        read("五四青年节", "article", 3).pause().stop().destroy();
        assertEquals(0, LitePal.count(LearningRecordModel.class));
        assertEquals(0, StudyStats.getStudySeconds(main));
        // Sleeps past one second so the readers still open now count when they are closed.
        Thread.sleep(1100);
        reader.pause().stop().destroy();
        assertEquals(1, LitePal.count(LearningRecordModel.class));
        // The category passed to start, 政策解读, is stored on the record.
        assertEquals("政策解读", LitePal.where().findFirst(LearningRecordModel.class).getCategory());
        int seconds = StudyStats.getStudySeconds(main);
        assertTrue(seconds >= 1);
        assertTrue(hasBadge("start"));
        // Closing a second reader of the same article adds study time but no second record.
        again.pause().stop().destroy();
        assertEquals(1, LitePal.count(LearningRecordModel.class));
        assertTrue(StudyStats.getStudySeconds(main) > seconds);
    }

    @Test
    public void readingBadgesUnlockAtTheirThresholds() throws Exception {
        ActivityController<?> constitution = read("中国共产主义青年团章程", "constitution", 0);
        ActivityController<?> guide = read("入团指南", "join_guide", 0);
        ActivityController<?>[] articles = new ActivityController<?>[5];
        for (int i = 0; i < 5; i++) articles[i] = read("文章" + i, "article", i + 1);
        Thread.sleep(1100);
        // The team badge needs both the constitution and the join guide to be read; either one
        // alone leaves it locked.
        constitution.pause().stop().destroy();
        assertFalse(hasBadge("team"));
        guide.pause().stop().destroy();
        assertTrue(hasBadge("team"));
        // The persist badge unlocks when the third article is closed, and the read badge when the
        // fifth is closed.
        articles[0].pause().stop().destroy();
        articles[1].pause().stop().destroy();
        assertFalse(hasBadge("persist"));
        articles[2].pause().stop().destroy();
        assertTrue(hasBadge("persist"));
        articles[3].pause().stop().destroy();
        assertFalse(hasBadge("read"));
        articles[4].pause().stop().destroy();
        assertTrue(hasBadge("read"));
    }

    /**
     * Starts the reader with the given title, type and id, body 正文 and category 政策解读, and returns
     * the controller after setup.
     */
    private ActivityController<TextReaderActivity> read(String title, String type, long id) {
        TextReaderActivity.start(main, title, "正文", type, id, "政策解读");
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(TextReaderActivity.class, intent).setup();
    }
}
