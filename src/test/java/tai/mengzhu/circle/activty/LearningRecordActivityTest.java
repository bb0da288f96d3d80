/*
 * Checks the learning record screen against rows written straight into LitePal: the summary line
 * of count and total time, which rows reopen content, and the clear action.
 */
package tai.mengzhu.circle.activty;

import android.content.Intent;
import android.widget.TextView;

import com.tfesv.rythy.rtyhd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import tai.mengzhu.circle.Ui;
import tai.mengzhu.circle.data.ContentRepository;
import tai.mengzhu.circle.entity.db.LearningRecordModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LearningRecordActivityTest {

    /**
     * Stores one record stamped with the current time; duration is in seconds, as the summary
     * below shows.
     */
    private static void save(String type, long id, String title, int duration) {
        LearningRecordModel model = new LearningRecordModel();
        model.setContentType(type);
        model.setContentId(id);
        model.setTitle(title);
        model.setDuration(duration);
        model.setCreateTime(System.currentTimeMillis());
        model.save();
    }

    /**
     * Reads the summary text from R.id.tv_stat.
     */
    private static String stat(LearningRecordActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_stat)).getText().toString();
    }

    @Test
    public void recordsShowTotalsAndReopenArticlesOnly() {
        save("article", 4, "AI时代", 30);
        save("chapter", 1, "第一章", 100);
        LearningRecordActivity activity = Ui.launch(LearningRecordActivity.class, new Intent());
        // The durations 30 + 100 give 130 seconds, which is shown as 2分10秒.
        assertEquals("共学习 2 次，累计时长 2分10秒", stat(activity));
        // The chapter record is labelled 课程 in the list.
        assertTrue(Ui.shows(activity, "课程"));

        Ui.tap(activity, "AI时代");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TextReaderActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(ContentRepository.getInstance().findArticle(4).getContent(),
                intent.getStringExtra("content"));
        // A chapter row starts nothing and instead shows a toast pointing back to the matching
        // module.
        Ui.tap(activity, "第一章");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("可在对应模块中重新学习", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearDeletesEveryRecord() {
        save("article", 4, "AI时代", 30);
        save("guide", 1, "导读一", 5);
        LearningRecordActivity activity = Ui.launch(LearningRecordActivity.class, new Intent());
        // Clearing acts at once with no confirm dialog and removes both rows.
        Ui.tap(activity, "清空");
        assertEquals("学习记录已清空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, LitePal.count(LearningRecordModel.class));
        // With nothing left, the total reads 0秒 and the empty hint appears.
        assertEquals("共学习 0 次，累计时长 0秒", stat(activity));
        assertTrue(Ui.shows(activity, "暂无学习记录"));
    }
}
