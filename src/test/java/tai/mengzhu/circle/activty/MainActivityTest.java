/*
 * Checks that the main screen opens on the study centre and that the 答题 and 学习 tabs swap which
 * centre heading is shown, with only one heading visible at a time.
 */
package tai.mengzhu.circle.activty;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tai.mengzhu.circle.Ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void opensOnStudyCentreAndTabsSwitchCentres() {
        MainActivity main = Ui.launch(MainActivity.class, new Intent());
        assertTrue(Ui.shows(main, "学习中心"));
        Ui.tap(main, "答题");
        assertTrue(Ui.shows(main, "答题中心"));
        assertFalse(Ui.shows(main, "学习中心"));
        Ui.tap(main, "学习");
        assertTrue(Ui.shows(main, "学习中心"));
        assertFalse(Ui.shows(main, "答题中心"));
    }
}
