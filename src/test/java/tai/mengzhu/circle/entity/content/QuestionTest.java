/*
 * Checks that an answer matches the question's answer letters as a set: letter order does not
 * matter, but a missing or extra letter, an empty answer or null counts as wrong.
 */
package tai.mengzhu.circle.entity.content;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class QuestionTest {

    @Test
    public void isCorrectIgnoresLetterOrderButNeedsEveryLetter() {
        Question q = new Question();
        q.setA("ABD");
        assertTrue(q.isCorrect("DBA"));
        assertFalse(q.isCorrect("AB"));
        assertFalse(q.isCorrect("ABCD"));
        assertFalse(q.isCorrect(""));
        assertFalse(q.isCorrect(null));
    }
}
