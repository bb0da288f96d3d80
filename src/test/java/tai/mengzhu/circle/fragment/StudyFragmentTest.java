/*
 * Drives the study tab that the main screen opens on. It checks how many items each content tab
 * lists, which screen each entry starts and with which extras, and the study-plan card. Taps go by
 * visible text through the Ui helper. Launches are read from Robolectric's started-activity queue,
 * one per next() call, so taps and checks must stay in step. The plan test saves plans through the
 * database model and then relaunches the main screen to see them.
 */
package tai.mengzhu.circle.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tfesv.rythy.rtyhd.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tai.mengzhu.circle.Ui;
import tai.mengzhu.circle.activty.BadgeActivity;
import tai.mengzhu.circle.activty.CollectActivity;
import tai.mengzhu.circle.activty.HistoryListActivity;
import tai.mengzhu.circle.activty.LearningRecordActivity;
import tai.mengzhu.circle.activty.MainActivity;
import tai.mengzhu.circle.activty.SearchActivity;
import tai.mengzhu.circle.activty.StudyPlanActivity;
import tai.mengzhu.circle.activty.TextReaderActivity;
import tai.mengzhu.circle.data.ContentRepository;
import tai.mengzhu.circle.entity.content.PageInfo;
import tai.mengzhu.circle.entity.db.StudyPlanModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StudyFragmentTest {

    private MainActivity main;

    @Test
    public void tabsShowCoursesEntriesTopicsAndPolicyArticles() {
        main = Ui.launch(MainActivity.class, new Intent());
        RecyclerView list = main.findViewById(R.id.rv_content);
        assertEquals(8, list.getAdapter().getItemCount());
        assertTrue(Ui.shows(list, "初识共青团"));
        // The course tab lists the same 8 items the screen showed at launch.
        Ui.tap(main, "团课学习");
        assertEquals(8, list.getAdapter().getItemCount());
        Ui.tap(main, "团务知识");
        // The affairs tab hides the shared list and shows its entries in a container of its own.
        assertEquals(View.GONE, list.getVisibility());
        assertTrue(Ui.shows(main.findViewById(R.id.affairs_container), "团史大事记"));
        Ui.tap(main, "我的学习");
        // After switching to the mine tab, the affairs entries are no longer on screen.
        assertFalse(Ui.shows(main, "团史大事记"));
        assertTrue(Ui.shows(main.findViewById(R.id.mine_container), "学习记录"));
        Ui.tap(main, "专题学习");
        assertEquals(3, list.getAdapter().getItemCount());
        Ui.tap(list, "学雷锋志愿服务");
        Intent topic = next(TextReaderActivity.class);
        // A topic opens in the reader with contentType "topic" and the tab's name as its category.
        assertEquals("topic", topic.getStringExtra("contentType"));
        assertEquals("专题学习", topic.getStringExtra("category"));
        Ui.tap(main, "政策法规");
        assertEquals(2, list.getAdapter().getItemCount());
        // The policy tab lists 2 items, and none of them is a current-affairs item.
        assertFalse(Ui.shows(list, "时事热点"));
        Ui.tap(list, "团章中关于发展团员的规定");
        Intent article = next(TextReaderActivity.class);
        // A missing id extra would read as the default 0, so this also checks that the id is
        // passed. The category comes from the article, not from the tab's name.
        assertEquals(2, article.getLongExtra("contentId", 0));
        assertEquals("政策解读", article.getStringExtra("category"));
    }

    @Test
    public void entriesOpenTheirScreens() throws Exception {
        main = Ui.launch(MainActivity.class, new Intent());
        Ui.tap(main, "搜索");
        next(SearchActivity.class);
        // The affairs entries can be tapped only after their tab is shown.
        Ui.tap(main, "团务知识");
        Ui.tap(main, "入团指南");
        assertJoinedPages("join_guide", ContentRepository.getInstance().getJoinGuide());
        Ui.tap(main, "团章");
        assertJoinedPages("constitution", ContentRepository.getInstance().getConstitution());
        Ui.tap(main, "团史大事记");
        // The history list is launched as a real activity so the test can tap its rows. The detail
        // screen's title joins the year and the event, as in "1922 团的一大召开".
        Activity history = Ui.follow(main);
        assertEquals(HistoryListActivity.class, history.getClass());
        Ui.tap(history, "团的一大召开");
        assertEquals("1922 团的一大召开", shadowOf(history).getNextStartedActivity().getStringExtra("title"));
        // The remaining entries live on the mine tab, so the test switches back to it on the main
        // screen first.
        Ui.tap(main, "我的学习");
        Ui.tap(main, "我的收藏");
        next(CollectActivity.class);
        Ui.tap(main, "我的成就");
        next(BadgeActivity.class);
        Ui.tap(main, "学习记录");
        next(LearningRecordActivity.class);
        Ui.tap(main, "学习计划");
        next(StudyPlanActivity.class);
    }

    @Test
    public void planCardShowsFirstPlanInProgressOrPrompt() {
        main = Ui.launch(MainActivity.class, new Intent());
        // With no plans saved, the card shows a prompt, and its button opens the plan screen.
        assertTrue(Ui.shows(main, "暂无进行中的学习计划"));
        Ui.tap(main, "去制定计划");
        next(StudyPlanActivity.class);
        // One finished plan (status 1) is saved first, then two in progress (status 0). The card
        // is expected to skip the finished one and show only the first in-progress plan.
        savePlan("已完成的计划", 1, 3);
        savePlan("每天读团章", 0, 7);
        savePlan("第二个计划", 0, 5);
        main = Ui.launch(MainActivity.class, new Intent());
        assertTrue(Ui.shows(main, "每天读团章"));
        // Two checked dates against a 7-day target give 2/7, with 7 - 2 = 5 days left.
        assertTrue(Ui.shows(main, "已坚持 2/7 天，剩余 5 天"));
        assertFalse(Ui.shows(main, "第二个计划"));
        Ui.tap(main, "继续学习");
        next(StudyPlanActivity.class);
    }

    private Intent next(Class<?> screen) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        // This fails clearly when nothing was started, before the class name is read.
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Rebuilds the reader text the entry is expected to pass. Each page gives its title, a blank
     * line and its content, and pages are separated by a blank line: pages A/a and B/b give
     * "A\n\na\n\nB\n\nb".
     */
    private void assertJoinedPages(String type, List<PageInfo> pages) {
        Intent intent = next(TextReaderActivity.class);
        assertEquals(type, intent.getStringExtra("contentType"));
        StringBuilder text = new StringBuilder();
        for (PageInfo p : pages) {
            text.append(text.length() > 0 ? "\n\n" : "").append(p.getTitle()).append("\n\n").append(p.getContent());
        }
        assertEquals(text.toString(), intent.getStringExtra("content"));
    }

    private void savePlan(String title, int status, int targetDays) {
        StudyPlanModel plan = new StudyPlanModel();
        plan.setTitle(title);
        plan.setStatus(status);
        plan.setTargetDays(targetDays);
        // The fixed pair of checked dates makes the checked-day count 2 whatever the current day.
        plan.setCheckedDatesJson("[\"2024-05-01\",\"2024-05-02\"]");
        plan.save();
    }
}
