/*
 * Looks up each QuizCenterFragment view by id in the inflated root and assigns it to the
 * fragment's matching field. Taps on the daily-start, exam-start and wrong-book views are routed
 * to the fragment's onClick. Those three clickable views are also kept here so that unbind can
 * detach their listeners. The constructor must run before the fragment reads any bound field, and
 * unbind undoes only the click listeners.
 */
package tai.mengzhu.circle.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tfesv.rythy.rtyhd.R;

public class QuizCenterFragment_ViewBinding implements Unbinder {
    /**
     * Held only for unbind; each is set in the constructor and nulled once its listener has been
     * removed.
     */
    private View dailyStartView;
    private View examStartView;
    private View wrongEntryView;

    public QuizCenterFragment_ViewBinding(final QuizCenterFragment target, View source) {
        // Each required lookup throws if the id is absent from the layout or if the view is of a
        // different class; the quoted text is used only in that error message.
        target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'",
                FrameLayout.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'",
                QMUITopBarLayout.class);
        target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'",
                TextView.class);
        target.tvAccuracy = Utils.findRequiredViewAsType(source, R.id.tv_accuracy, "field 'tvAccuracy'",
                TextView.class);
        target.tvQuizPoints = Utils.findRequiredViewAsType(source, R.id.tv_quiz_points, "field 'tvQuizPoints'",
                TextView.class);
        target.tvStreakDays = Utils.findRequiredViewAsType(source, R.id.tv_streak_days, "field 'tvStreakDays'",
                TextView.class);
        target.tvDailyState = Utils.findRequiredViewAsType(source, R.id.tv_daily_state, "field 'tvDailyState'",
                TextView.class);
        target.tvDailyStreak = Utils.findRequiredViewAsType(source, R.id.tv_daily_streak, "field 'tvDailyStreak'",
                TextView.class);
        target.tvDailyScore = Utils.findRequiredViewAsType(source, R.id.tv_daily_score, "field 'tvDailyScore'",
                TextView.class);
        // Found as a plain View first, so the same object can receive both the field assignment
        // and the click listener.
        dailyStartView = Utils.findRequiredView(source, R.id.tv_daily_start, "field 'tvDailyStart' and method 'onClick'");
        target.tvDailyStart = Utils.castView(dailyStartView,
                R.id.tv_daily_start, "field 'tvDailyStart'", TextView.class);
        // DebouncingOnClickListener drops further clicks until its posted reset runs, so a rapid
        // double tap reaches onClick only once.
        dailyStartView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rvSpecial = Utils.findRequiredViewAsType(source, R.id.rv_special, "field 'rvSpecial'",
                RecyclerView.class);
        examStartView = Utils.findRequiredView(source, R.id.tv_exam_start, "field 'tvExamStart' and method 'onClick'");
        target.tvExamStart = Utils.castView(examStartView,
                R.id.tv_exam_start, "field 'tvExamStart'", TextView.class);
        examStartView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        wrongEntryView = Utils.findRequiredView(source, R.id.wrong_entry, "field 'wrongEntry' and method 'onClick'");
        // Stored without a cast because the fragment field is declared as View.
        target.wrongEntry = wrongEntryView;
        wrongEntryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvWrongCount = Utils.findRequiredViewAsType(source, R.id.tv_wrong_count, "field 'tvWrongCount'",
                TextView.class);
        target.rvBadge = Utils.findRequiredViewAsType(source, R.id.rv_badge, "field 'rvBadge'",
                RecyclerView.class);
    }

    @Override
    public void unbind() {
        dailyStartView.setOnClickListener(null);
        dailyStartView = null;
        examStartView.setOnClickListener(null);
        examStartView = null;
        wrongEntryView.setOnClickListener(null);
        wrongEntryView = null;
    }
}
