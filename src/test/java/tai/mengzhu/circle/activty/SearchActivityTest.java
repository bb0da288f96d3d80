/*
 * Tests the search screen, which is opened fresh from the main screen before each test.
 * searchByButton types a keyword and presses search, and results joins the shown row titles with
 * '|' so one string comparison checks both content and order. The tests cover courses listed
 * before articles, the matching rules, and the blank and no-match cases.
 */
package tai.mengzhu.circle.activty;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tfesv.rythy.rtyhd.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import tai.mengzhu.circle.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Search activity opened in openSearch before each test.
     */
    private SearchActivity search;

    @Before
    public void openSearch() throws Exception {
        MainActivity main = Ui.launch(MainActivity.class, new Intent());
        SearchActivity.start(main);
        search = (SearchActivity) Ui.follow(main);
    }

    @Test
    public void searchListsCoursesThenArticlesAndOpensThem() {
        searchByButton("五四");
        // The course hit comes before the article hit, and every title is followed by '|'.
        assertEquals("传承五四精神|五四青年节：青春与奋斗同行|", results());
        Ui.tap(search, "传承五四精神");
        Intent course = shadowOf(search).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), course.getComponent().getClassName());
        // The course row carries courseId 4 and the article row carries contentId 3.
        assertEquals(4, course.getLongExtra("courseId", 0));
        Ui.tap(search, "五四青年节");
        Intent article = shadowOf(search).getNextStartedActivity();
        assertEquals(TextReaderActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(3, article.getLongExtra("contentId", 0));
    }

    @Test
    public void keywordMatchesTitleOrIntroInAnyCaseFromButtonOrKeyboard() {
        searchByButton("AI");
        assertEquals("AI时代，青年如何提升本领|", results());
        // None of these four titles contains 了解, so these hits come from matching the intro text.
        searchByButton("了解");
        assertEquals("初识共青团|传承五四精神|团的组织制度|团章中关于发展团员的规定|", results());
        EditText input = search.findViewById(R.id.et_search);
        // Lowercase ai finds the same article as AI, and the keyboard search action runs the
        // search just like the button.
        input.setText("ai");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Ui.idle();
        assertEquals("AI时代，青年如何提升本领|", results());
    }

    @Test
    public void blankKeywordIsRefusedAndNoMatchSaysSo() {
        // A keyword made only of spaces is refused as blank.
        searchByButton("  ");
        assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());
        searchByButton("不存在的内容");
        assertTrue(Ui.shows(search, "未找到相关内容"));
        // A search with no match leaves the adapter empty instead of keeping the previous results.
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.rv_result)).getAdapter().getItemCount());
    }

    private void searchByButton(String keyword) {
        ((EditText) search.findViewById(R.id.et_search)).setText(keyword);
        search.findViewById(R.id.btn_search).performClick();
        Ui.idle();
    }

    private String results() {
        RecyclerView list = search.findViewById(R.id.rv_result);
        StringBuilder titles = new StringBuilder();
        // Only rows laid out as children are read, which is enough for these short result lists.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.append(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText()).append('|');
        }
        return titles.toString();
    }
}
