/*
 * Checks that random question picks from the shared content repository keep to the requested
 * category, reach the requested count by repeating questions when the category holds fewer, and
 * come back empty for a category that has none.
 */
package tai.mengzhu.circle.data;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tai.mengzhu.circle.entity.content.Question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ContentRepositoryTest {

    @Test
    public void randomQuestionsFiltersByCategoryAndRepeatsSmallPool() {
        ContentRepository repo = ContentRepository.getInstance();
        List<Question> list = repo.randomQuestions(10, "团史知识");
        assertEquals(10, list.size());
        Map<Long, Integer> times = new HashMap<>();
        for (Question q : list) {
            assertEquals("团史知识", q.getC());
            times.merge(q.getId(), 1, Integer::sum);
        }
        // Ten picks with exactly four distinct ids means ids were drawn again, 2.5 times each on
        // average.
        assertEquals(4, times.size());
        assertTrue(repo.randomQuestions(5, "没有的分类").isEmpty());
    }
}
