package tai.mengzhu.circle.activty;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tai.mengzhu.circle.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void opensOnStudyCentreAndSwitchesToQuizCentre() throws Exception {
        MainActivity main = Ui.launch(MainActivity.class, new Intent());
        assertTrue(Ui.shows(main, "学习中心"));
        assertTrue(Ui.shows(main, "初识共青团"));
        Ui.tap(main, "答题");
        assertTrue(Ui.shows(main, "答题中心"));
        Ui.tap(main, "学习");
        assertTrue(Ui.shows(main, "学习中心"));
        Ui.tap(main, "初识共青团");
        Activity course = Ui.follow(main);
        assertEquals(CourseDetailActivity.class, course.getClass());
        long t = System.currentTimeMillis();
        SystemClock.setCurrentTimeMillis(t + 5000);
        System.out.println("TIME " + (System.currentTimeMillis() - t));
    }
}
