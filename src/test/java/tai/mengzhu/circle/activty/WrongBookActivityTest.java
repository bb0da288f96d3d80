/*
 * Tests the wrong-question book using rows saved straight into LitePal by wrong. It covers the
 * list count and detail dialog, removing entries one by one, redoing entries as a quiz of type
 * wrong, and the empty book. The wrong badge is expected only once no open entry is left.
 */
package tai.mengzhu.circle.activty;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import tai.mengzhu.circle.Ui;
import tai.mengzhu.circle.entity.db.WrongQuestionModel;
import tai.mengzhu.circle.util.BadgeManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WrongBookActivityTest {

    @Test
    public void listShowsWrongQuestionsAndTheirDetail() {
        // Question 1 is saved with chosen answer AB, and question 2 with no chosen answer.
        wrong(1, "题一", "C", "AB", 2);
        wrong(2, "题二", "A", "", 1);
        WrongBookActivity book = Ui.launch(WrongBookActivity.class, new Intent());
        assertTrue(Ui.shows(book, "共 2 道错题"));
        Ui.tap(book, "题一");
        View detail = Ui.dialog().getWindow().getDecorView();
        assertTrue(Ui.shows(detail, "错题详情"));
        // The chosen answer AB is shown with its letters separated by 、.
        assertTrue(Ui.shows(detail, "我的答案：A、B"));
        assertTrue(Ui.shows(detail, "正确答案：C"));
    }

    @Test
    public void removingLastQuestionUnlocksWrongBadge() {
        wrong(1, "题一", "C", "AB", 2);
        wrong(2, "题二", "A", "", 1);
        WrongBookActivity book = Ui.launch(WrongBookActivity.class, new Intent());
        // The first 移出 button removes question 1, which has creation time 2 against question 2's
        // time 1, so the list shows newer entries first.
        Ui.tap(book, "移出");
        assertEquals("已移出错题本", ShadowToast.getTextOfLatestToast());
        // Removing an entry sets removed to 1 instead of deleting the row.
        assertEquals(1, LitePal.where("removed = 1 and questionId = 1").count(WrongQuestionModel.class));
        assertTrue(Ui.shows(book, "共 1 道错题"));
        assertFalse(BadgeManager.hasBadge("wrong"));
        Ui.tap(book, "移出");
        // Removing the last open entry unlocks the wrong badge.
        assertTrue(BadgeManager.hasBadge("wrong"));
    }

    @Test
    public void redoTakesRightAnswersOutAndClearingUnlocksBadge() throws Exception {
        wrong(1, "题一", "B", "A", 2);
        wrong(2, "题二", "C", "A", 1);
        Activity quiz = redo();
        assertEquals("wrong", quiz.getIntent().getStringExtra("quizType"));
        // The two open entries make a two-question quiz.
        assertTrue(Ui.shows(quiz, "第 1/2 题"));
        // B is right for question 1, which leaves the book; A is wrong for question 2, which
        // stays.
        Ui.tap(quiz, "B项");
        Ui.tap(quiz, "下一题");
        Ui.tap(quiz, "A项");
        Ui.tap(quiz, "提交答卷");
        assertEquals(1, LitePal.where("removed = 1 and questionId = 1").count(WrongQuestionModel.class));
        assertEquals(1, LitePal.where("removed = 0 and questionId = 2").count(WrongQuestionModel.class));
        assertFalse(BadgeManager.hasBadge("wrong"));
        // A fresh redo holds only question 2; answering C right empties the book and unlocks the
        // badge.
        quiz = redo();
        Ui.tap(quiz, "C项");
        Ui.tap(quiz, "提交答卷");
        assertTrue(BadgeManager.hasBadge("wrong"));
    }

    @Test
    public void emptyBookRedoSaysNoQuestions() {
        WrongBookActivity book = Ui.launch(WrongBookActivity.class, new Intent());
        // With no entries, redo only shows a toast and starts nothing.
        Ui.tap(book, "错题重做");
        assertEquals("暂无错题", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(book).getNextStartedActivity());
    }

    /**
     * Opens a new book, presses 错题重做 and returns the quiz it started.
     */
    private static Activity redo() throws Exception {
        WrongBookActivity book = Ui.launch(WrongBookActivity.class, new Intent());
        Ui.tap(book, "错题重做");
        return Ui.follow(book);
    }

    /**
     * Saves one open (removed 0) type 1 entry for the given question id, with four option labels
     * stored as a JSON array and the given creation time.
     */
    private static void wrong(long id, String q, String answer, String mine, long time) {
        WrongQuestionModel w = new WrongQuestionModel();
        w.setQuestionId(id);
        w.setType(1);
        w.setQ(q);
        w.setOJson("[\"A项\",\"B项\",\"C项\",\"D项\"]");
        w.setA(answer);
        w.setMyAnswer(mine);
        w.setCreateTime(time);
        w.setRemoved(0);
        w.save();
    }
}
