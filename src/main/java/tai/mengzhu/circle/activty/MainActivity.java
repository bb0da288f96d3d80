/*
 * Launcher screen with two tabs that share one container. Both fragments are created once with the
 * activity and reused, so switching tabs swaps the same two instances rather than building new
 * ones.
 */
package tai.mengzhu.circle.activty;

import androidx.fragment.app.Fragment;

import com.tfesv.rythy.rtyhd.R;

import tai.mengzhu.circle.ad.BaseActivity;
import tai.mengzhu.circle.fragment.QuizCenterFragment;
import tai.mengzhu.circle.fragment.StudyFragment;

/**
 * Launcher: shows 学习中心 first, and the two tabs switch between it and 答题中心.
 */
public class MainActivity extends BaseActivity {

    /**
     * Index 0 and 1 match the two tab listeners and the argument to showFragment.
     */
    private final Fragment[] fragments = {new StudyFragment(), new QuizCenterFragment()};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        findViewById(R.id.tab_study).setOnClickListener(v -> showFragment(0));
        findViewById(R.id.tab_quiz).setOnClickListener(v -> showFragment(1));
        // Fills the container at once, so the screen is never empty before a tap.
        showFragment(0);
    }

    private void showFragment(int index) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, fragments[index])
                .commit();
    }
}
