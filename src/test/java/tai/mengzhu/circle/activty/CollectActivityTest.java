/*
 * Exercises the favourites screen under Robolectric by writing rows straight into the LitePal
 * table with save, then launching the activity and checking its list, taps and long presses. The
 * first test checks that rows are ordered by creation time and which screen each content type
 * starts. The second checks the confirm dialog that deletes a row and the empty hint shown
 * afterwards.
 */
package tai.mengzhu.circle.activty;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tfesv.rythy.rtyhd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import tai.mengzhu.circle.Ui;
import tai.mengzhu.circle.data.ContentRepository;
import tai.mengzhu.circle.entity.db.CollectModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest {

    /**
     * Writes one CollectModel row directly through LitePal, so each test sets type, id, title and
     * creation time without going through any screen.
     */
    private static void save(String type, long id, String title, long time) {
        CollectModel model = new CollectModel();
        model.setContentType(type);
        model.setContentId(id);
        model.setTitle(title);
        model.setCreateTime(time);
        model.save();
    }

    @Test
    public void savedItemsListNewestFirstAndOpenByType() {
        // Times 3000, 1000, 4000 and 2000 are saved out of order, so the expected list 4000, 3000,
        // 2000, 1000 proves the sort is newest first and not by insertion order.
        save("article", 4, "AI时代", 3000);
        save("history", 0, "团史甲", 1000);
        save("course", 1, "课程乙", 4000);
        save("history", 9, "团史丙", 2000);
        CollectActivity activity = Ui.launch(CollectActivity.class, new Intent());
        RecyclerView rv = activity.findViewById(R.id.rv_collect);
        String[] order = {"课程乙", "AI时代", "团史丙", "团史甲"};
        // Reads rows by child position, which relies on all four rows being laid out as children
        // of the list.
        for (int i = 0; i < order.length; i++) {
            TextView title = rv.getChildAt(i).findViewById(R.id.tv_title);
            assertEquals(order[i], title.getText().toString());
        }
        assertFalse(Ui.shows(activity, "暂无收藏"));

        // An article row opens the reader with the body of article 4 from the repository as the
        // content extra.
        Ui.tap(activity, "AI时代");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TextReaderActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(ContentRepository.getInstance().findArticle(4).getContent(),
                intent.getStringExtra("content"));
        Ui.tap(activity, "课程乙");
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1L, intent.getLongExtra("courseId", 0));
        // The history row saved with id 0 opens with the detail of the first entry of getHistory()
        // and carries contentType history.
        Ui.tap(activity, "团史甲");
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("history", intent.getStringExtra("contentType"));
        assertEquals(ContentRepository.getInstance().getHistory().get(0).getDetail(),
                intent.getStringExtra("content"));
        // The history row saved with id 9 starts no activity at all.
        Ui.tap(activity, "团史丙");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void longPressConfirmRemovesItemAndShowsEmptyHint() {
        save("article", 4, "AI时代", 3000);
        CollectActivity activity = Ui.launch(CollectActivity.class, new Intent());
        View row = Ui.find(activity.getWindow().getDecorView(), "AI时代");
        while (!row.isLongClickable()) row = (View) row.getParent();
        row.performLongClick();
        assertTrue(Ui.shows(Ui.dialog().getWindow().getDecorView(), "取消收藏该内容？"));
        // Cancelling must leave the row in the table, so the same row can be long-pressed again
        // and confirmed.
        Ui.tapDialog("取消");
        assertEquals(1, LitePal.count(CollectModel.class));
        row.performLongClick();
        Ui.tapDialog("确定");
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(0, LitePal.count(CollectModel.class));
        assertTrue(Ui.shows(activity, "暂无收藏"));
        assertFalse(Ui.shows(activity, "AI时代"));
    }
}
