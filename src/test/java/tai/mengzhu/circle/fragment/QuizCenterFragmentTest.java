/*
 * Drives the quiz tab of the main screen: it seeds quiz records and wrong questions through the
 * database models and counters through StudyStats, then reads the tab's labels or the screen each
 * entry starts. Each test seeds before launching. The second test switches tabs away and back to
 * see a record added after launch. The helpers open the quiz tab, read a label's text, take the
 * next started screen from Robolectric's queue and save rows dated a given number of days back.
 */
package tai.mengzhu.circle.fragment;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.tfesv.rythy.rtyhd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import tai.mengzhu.circle.Ui;
import tai.mengzhu.circle.activty.MainActivity;
import tai.mengzhu.circle.activty.QuizActivity;
import tai.mengzhu.circle.activty.WrongBookActivity;
import tai.mengzhu.circle.entity.db.QuizRecordModel;
import tai.mengzhu.circle.entity.db.WrongQuestionModel;
import tai.mengzhu.circle.util.StudyStats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuizCenterFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void statsSumRecordsAndCountStreakAndWrongQuestions() {
        record(0, 7, 10, 70, 10);
        record(1, 1, 2, 50, 2);
        wrong(0);
        wrong(0);
        wrong(1);
        StudyStats.addQuizCount(app, 2);
        StudyStats.markDailyQuizDone(app);
        MainActivity main = quizTab();
        assertEquals("2", text(main, R.id.tv_total_count));
        // Accuracy pools both records, 8 correct of 12 = 66.7%, and the label shows 66%. It is
        // therefore cut down, not rounded, and is not the 60% mean of 70% and 50%.
        assertEquals("66%", text(main, R.id.tv_accuracy));
        // Points add up over the records: 10 + 2 = 12.
        assertEquals("12", text(main, R.id.tv_quiz_points));
        // Records today and yesterday give a two-day streak.
        assertEquals("2天", text(main, R.id.tv_streak_days));
        assertEquals("今日已完成", text(main, R.id.tv_daily_state));
        assertEquals("今日得分 70 分", text(main, R.id.tv_daily_score));
        // Three wrong rows are saved but one has removed set to 1, so only two count.
        assertEquals("2 道错题待消灭", text(main, R.id.tv_wrong_count));
    }

    @Test
    public void streakEndsYesterdayAndBreaksOnMissedDay() {
        record(2, 5, 10, 50, 10);
        MainActivity main = quizTab();
        // With only a record two days back, neither today nor yesterday has one, so the streak is
        // 0.
        assertEquals("0天", text(main, R.id.tv_streak_days));
        assertEquals("今日未完成", text(main, R.id.tv_daily_state));
        // The day's score line appears only once the daily quiz is done.
        assertFalse(Ui.shows(main, "今日得分"));
        record(1, 5, 10, 50, 10);
        Ui.tap(main, "学习");
        Ui.tap(main, "答题");
        // Adding yesterday's record joins the day before it, so the streak is 2 even though today
        // has no record yet.
        assertEquals("2天", text(main, R.id.tv_streak_days));
    }

    @Test
    public void entriesStartTheirQuizzesAndWrongBook() {
        MainActivity main = quizTab();
        Ui.tap(main, "开始答题");
        // Each entry passes its own quizType extra. Each started() call takes the next launch from
        // the queue, so the checks follow the order of the taps.
        assertEquals("daily", started(main, QuizActivity.class).getStringExtra("quizType"));
        Ui.tap(main, "团务知识专项");
        assertEquals("special", started(main, QuizActivity.class).getStringExtra("quizType"));
        Ui.tap(main, "开始考试");
        assertEquals("exam", started(main, QuizActivity.class).getStringExtra("quizType"));
        Ui.tap(main, "错题本");
        started(main, WrongBookActivity.class);
    }

    @Test
    public void dailyQuizRefusedOnceDoneToday() {
        StudyStats.markDailyQuizDone(app);
        MainActivity main = quizTab();
        // Once the daily quiz is marked done, the start label reads as done. Tapping it shows a
        // toast and starts no screen.
        Ui.tap(main.findViewById(R.id.tv_daily_start), "已完成");
        assertEquals("今日已完成每日答题，明天再来吧", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    private static MainActivity quizTab() {
        MainActivity main = Ui.launch(MainActivity.class, new Intent());
        Ui.tap(main, "答题");
        return main;
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static Intent started(MainActivity main, Class<?> type) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        // A queue with nothing started gives null, so this line then fails with a
        // NullPointerException rather than an assertion message.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * The record is saved with the quiz type "daily" and a time daysAgo whole days before now.
     */
    private static void record(int daysAgo, int correct, int total, int score, int points) {
        QuizRecordModel r = new QuizRecordModel();
        r.setQuizType("daily");
        r.setCorrectCount(correct);
        r.setTotalCount(total);
        r.setScore(score);
        r.setPoints(points);
        // The 24L makes the product long; in int, 25 days or more (over 2,147,483,647 ms) would
        // overflow. Two days back is 172,800,000 ms.
        r.setCreateTime(System.currentTimeMillis() - daysAgo * 24L * 3600 * 1000);
        r.save();
    }

    /**
     * Pass 1 for a row the count should leave out, 0 for one still to be cleared.
     */
    private static void wrong(int removed) {
        WrongQuestionModel w = new WrongQuestionModel();
        w.setQ("题");
        w.setRemoved(removed);
        w.save();
    }
}
