/*
 * Exercises the quiz screen in its daily, special, exam and wrong-question redo modes. Normal
 * quizzes are launched with a quizType extra and answered from the question bank in
 * ContentRepository. Redo quizzes are started from the wrong book with handmade questions that all
 * have id 99. After submitting, the tests read back LitePal rows, StudyStats points and counts,
 * and BadgeManager badges, all of which carry over between launches within one test.
 */
package tai.mengzhu.circle.activty;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tfesv.rythy.rtyhd.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import tai.mengzhu.circle.Ui;
import tai.mengzhu.circle.data.ContentRepository;
import tai.mengzhu.circle.entity.content.Question;
import tai.mengzhu.circle.entity.db.QuizRecordModel;
import tai.mengzhu.circle.entity.db.WrongQuestionModel;
import tai.mengzhu.circle.util.BadgeManager;
import tai.mengzhu.circle.util.StudyStats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class QuizActivityTest {

    /**
     * Context for the StudyStats reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void questionCountFollowsQuizType() {
        // The question count depends on the type: 5 for daily, 10 for special and 50 for exam.
        assertEquals("第 1/5 题", text(quiz("daily"), R.id.tv_progress));
        assertEquals("第 1/10 题", text(quiz("special"), R.id.tv_progress));
        assertEquals("第 1/50 题", text(quiz("exam"), R.id.tv_progress));
    }

    @Test
    public void singleChoiceGradedOnFirstTapOnly() throws Exception {
        // The first tap, on A, grades the question as wrong and fixes that answer; the later tap
        // on B does not change the result.
        QuizActivity a = redo(question(1, "B"));
        Ui.tap(a, "A项");
        Ui.tap(a, "B项");
        assertEquals("回答错误！正确答案：B", text(a, R.id.tv_analysis));
    }

    @Test
    public void multiChoiceTogglesAndNeedsConfirm() throws Exception {
        QuizActivity a = redo(question(2, "AC"));
        // Confirming with no option picked is refused with a toast.
        Ui.tap(a, "确认");
        assertEquals("请先选择答案", ShadowToast.getTextOfLatestToast());
        // Taps C, B, A, then B again: the second tap on B turns it off, leaving A and C, which
        // matches the answer AC. No grading is shown before confirm.
        Ui.tap(a, "C项");
        Ui.tap(a, "B项");
        Ui.tap(a, "A项");
        Ui.tap(a, "B项");
        assertFalse(Ui.shows(a, "正确答案"));
        Ui.tap(a, "确认");
        assertEquals("回答正确！正确答案：AC", text(a, R.id.tv_analysis));
        // After confirming, the confirm button is no longer shown.
        assertFalse(Ui.shows(a, "确认"));
    }

    @Test
    public void dailySubmitSavesRecordPointsAndWrongBook() {
        QuizActivity a = quiz("daily");
        // Only the first of five questions is answered correctly, so the other four count as
        // wrong.
        answerRight(a);
        Ui.tap(a, "下一题");
        assertEquals("第 2/5 题", text(a, R.id.tv_progress));
        Ui.tap(a, "上一题");
        assertEquals("第 1/5 题", text(a, R.id.tv_progress));
        submit(a);
        // One right out of five gives a score of 20 and 10 points for a daily quiz.
        assertEquals(1, LitePal.where("quizType = ? and correctCount = 1 and totalCount = 5 and score = 20"
                + " and points = 10", "daily").count(QuizRecordModel.class));
        assertEquals(10, StudyStats.getTotalPoints(app));
        assertEquals(1, StudyStats.getQuizCount(app));
        // The four unanswered questions are added to the wrong book as open entries.
        assertEquals(4, LitePal.where("removed = 0").count(WrongQuestionModel.class));
        assertTrue(BadgeManager.hasBadge("start"));
        assertTrue(Ui.shows(Ui.dialog().getWindow().getDecorView(), "答题完成"));
        Ui.tapDialog("确定");
        assertTrue(a.isFinishing());
        // A second daily quiz with nothing answered adds 2 points, taking the total from 10 to 12.
        submit(quiz("daily"));
        assertEquals(12, StudyStats.getTotalPoints(app));
    }

    @Test
    public void pointsBySpecialExamAndRedo() throws Exception {
        // Points traced through this test: special with none right gives 5, an exam with one right
        // adds 1 to reach 6, and a redo adds 2 to reach 8.
        submit(quiz("special"));
        assertEquals(5, StudyStats.getTotalPoints(app));
        QuizActivity exam = quiz("exam");
        answerRight(exam);
        submit(exam);
        assertEquals(6, StudyStats.getTotalPoints(app));
        submit(redo(question(1, "B")));
        assertEquals(8, StudyStats.getTotalPoints(app));
    }

    @Test
    public void rightRedoClearsEveryEntryOfTheQuestion() throws Exception {
        // Two open entries for question 99 are saved, so the test can show that one correct redo
        // removes both of them.
        for (int i = 0; i < 2; i++) {
            WrongQuestionModel w = new WrongQuestionModel();
            w.setQuestionId(99);
            w.setRemoved(0);
            w.save();
        }
        QuizActivity a = redo(question(1, "B"));
        Ui.tap(a, "B项");
        submit(a);
        assertEquals(0, LitePal.where("removed = 0").count(WrongQuestionModel.class));
    }

    /**
     * Launches a quiz of the given type directly.
     */
    private static QuizActivity quiz(String type) {
        return Ui.launch(QuizActivity.class, new Intent().putExtra("quizType", type));
    }

    /**
     * Opens the wrong book first so that the redo quiz is started from a real activity, then
     * returns the quiz activity it started.
     */
    private static QuizActivity redo(Question... questions) throws Exception {
        WrongBookActivity host = Ui.launch(WrongBookActivity.class, new Intent());
        QuizActivity.startWrongQuestions(host, Arrays.asList(questions));
        return (QuizActivity) Ui.follow(host);
    }

    /**
     * Builds a question with id 99 of the given type; in these tests type 1 acts as single choice
     * and type 2 as multiple choice.
     */
    private static Question question(int type, String answer) {
        Question q = new Question();
        q.setId(99);
        q.setType(type);
        q.setQ("题" + answer);
        q.setO(Arrays.asList("A项", "B项", "C项", "D项"));
        q.setA(answer);
        q.setC("团章知识");
        return q;
    }

    /**
     * Finds the bank question whose text matches the one shown, then taps option child c - 'A' for
     * each letter c, so 'C' taps index 2. Type 2 questions also need confirm. If no bank question
     * matches, nothing is tapped.
     */
    private static void answerRight(QuizActivity a) {
        for (Question q : ContentRepository.getInstance().getQuestions()) {
            if (!q.getQ().equals(text(a, R.id.tv_question))) continue;
            for (char c : q.getA().toCharArray()) {
                ((ViewGroup) a.findViewById(R.id.ll_options)).getChildAt(c - 'A').performClick();
            }
            if (q.getType() == 2) Ui.tap(a, "确认");
            return;
        }
    }

    /**
     * Presses 下一题 until the button reads 提交答卷, then submits; any question skipped on the way stays
     * unanswered.
     */
    private static void submit(QuizActivity a) {
        while (!text(a, R.id.btn_next).equals("提交答卷")) Ui.tap(a, "下一题");
        Ui.tap(a, "提交答卷");
    }

    /**
     * Reads the text of a TextView found by its id.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
