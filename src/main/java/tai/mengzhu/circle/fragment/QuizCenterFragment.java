/*
 * Shows the quiz hub: totals, accuracy, points and a daily-quiz streak computed from stored
 * LitePal quiz records, plus entries for the daily, special and exam quizzes, the wrong-question
 * book and badges. Each tap only records what was chosen, either clickedView or one of two pending
 * flags, and then calls showInterstitialAd. The actual navigation happens later in
 * dispatchPendingClick, which onLazyInit posts to the feed container's queue. dispatchPendingClick
 * acts on at most one recorded choice and then clears all three. refreshStats runs in initViews
 * and again on every onStart.
 */
package tai.mengzhu.circle.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tfesv.rythy.rtyhd.R;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.litepal.LitePal;

import tai.mengzhu.circle.adapter.BadgeAdapter;
import tai.mengzhu.circle.adapter.SpecialQuizAdapter;
import tai.mengzhu.circle.activty.BadgeActivity;
import tai.mengzhu.circle.activty.QuizActivity;
import tai.mengzhu.circle.activty.WrongBookActivity;
import tai.mengzhu.circle.ad.AdFragment;
import tai.mengzhu.circle.util.BadgeManager;
import tai.mengzhu.circle.util.DateUtils;
import tai.mengzhu.circle.util.StudyStats;
import tai.mengzhu.circle.entity.db.QuizRecordModel;
import tai.mengzhu.circle.entity.db.WrongQuestionModel;

/**
 * 答题中心：做题统计、每日答题入口、专项分类、考试入口、错题本、勋章墙。
 */
public class QuizCenterFragment extends AdFragment {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;
    @BindView(R.id.tv_accuracy)
    TextView tvAccuracy;
    @BindView(R.id.tv_quiz_points)
    TextView tvQuizPoints;
    @BindView(R.id.tv_streak_days)
    TextView tvStreakDays;
    @BindView(R.id.tv_daily_state)
    TextView tvDailyState;
    @BindView(R.id.tv_daily_streak)
    TextView tvDailyStreak;
    @BindView(R.id.tv_daily_score)
    TextView tvDailyScore;
    @BindView(R.id.tv_daily_start)
    TextView tvDailyStart;
    @BindView(R.id.rv_special)
    RecyclerView rvSpecial;
    @BindView(R.id.tv_exam_start)
    TextView tvExamStart;
    @BindView(R.id.wrong_entry)
    View wrongEntry;
    @BindView(R.id.tv_wrong_count)
    TextView tvWrongCount;
    @BindView(R.id.rv_badge)
    RecyclerView rvBadge;

    private SpecialQuizAdapter specialAdapter;

    /**
     * The last tapped daily, exam or wrong-book view, read and cleared by dispatchPendingClick; a
     * second tap before dispatch overwrites it.
     */
    private View clickedView;
    /**
     * Set by any special-category tap and checked before pendingBadge and clickedView, so it wins
     * when several choices are pending.
     */
    private boolean pendingSpecial;
    private boolean pendingBadge;

    /**
     * Badge lookup keys in display order; initViews resolves each one through
     * BadgeManager.findBadge to build the badge row.
     */
    private static final String[] BADGE_KEYS = {"start", "quiz", "exam", "wrong", "streak", "point"};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_quiz_center;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("答题中心");
        showFeedAd(flFeed);

        rvSpecial.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        specialAdapter = new SpecialQuizAdapter();
        rvSpecial.setAdapter(specialAdapter);
        // These labels only feed the row's display; a tap on any of them leads to the same
        // "special" quiz.
        specialAdapter.setList(Arrays.asList("团章知识专项", "团务知识专项", "入团指南专项", "综合基础专项", "强化提升专项"));
        specialAdapter.setOnItemClickListener((adapter, v, position) -> onSpecialSelected(adapter, v, position));

        rvBadge.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        BadgeAdapter badgeAdapter = new BadgeAdapter();
        rvBadge.setAdapter(badgeAdapter);
        List items = new ArrayList<>();
        for (String key : BADGE_KEYS) items.add(BadgeManager.findBadge(key));
        badgeAdapter.setList(items);
        badgeAdapter.setOnItemClickListener((adapter, v, position) -> onBadgeSelected(adapter, v, position));

        // Fills the statistics once the views exist; onStart repeats this whenever the fragment
        // becomes visible again.
        refreshStats();
    }

    @Override
    protected void onLazyInit() {
        // Posting defers the dispatch to flFeed's message queue, so it runs after the current
        // callback has returned.
        flFeed.post(this::dispatchPendingClick);
    }

    /**
     * Handles the three buttons wired by the binding class. It only remembers the view and
     * requests the ad, leaving the launch to dispatchPendingClick.
     */
    @OnClick({R.id.tv_daily_start, R.id.tv_exam_start, R.id.wrong_entry})
    public void onClick(View v) {
        clickedView = v;
        showInterstitialAd();
    }

    private void dispatchPendingClick() {
        // Checked in the order special, then badge, then the remembered view; only the first match
        // launches anything.
        if (pendingSpecial) {
            QuizActivity.start(mContext, "special");
        } else if (pendingBadge) {
            BadgeActivity.start(mContext);
        } else if (clickedView != null) {
            switch (clickedView.getId()) {
                case R.id.tv_daily_start:
                    // Re-checked at dispatch time, so a daily quiz finished between the tap and
                    // the dispatch still blocks a second one with a toast.
                    if (StudyStats.isDailyQuizDoneToday(mContext)) {
                        Toast.makeText(mContext, "今日已完成每日答题，明天再来吧", Toast.LENGTH_SHORT).show();
                    } else {
                        QuizActivity.start(mContext, "daily");
                    }
                    break;
                case R.id.tv_exam_start:
                    QuizActivity.start(mContext, "exam");
                    break;
                case R.id.wrong_entry:
                    WrongBookActivity.start(mContext);
                    break;
            }
        }
        // Cleared unconditionally, so a later dispatch with no new tap launches nothing.
        clickedView = null;
        pendingSpecial = false;
        pendingBadge = false;
    }

    private void onSpecialSelected(BaseQuickAdapter adapter, View v, int position) {
        // Only the flag is stored and the position is dropped, so every category opens
        // QuizActivity in "special" mode.
        pendingSpecial = true;
        showInterstitialAd();
    }

    private void onBadgeSelected(BaseQuickAdapter adapter, View v, int position) {
        pendingBadge = true;
        showInterstitialAd();
    }

    @Override
    public void onStart() {
        super.onStart();
        refreshStats();
    }

    private void refreshStats() {
        tvTotalCount.setText(String.valueOf(StudyStats.getQuizCount(mContext)));
        // Accuracy pools all records. For example, 45 correct out of 60 total gives (int)(4500/60)
        // = 75. Fractions are truncated, and with no records the result is 0% instead of a
        // division by zero.
        double total = LitePal.sum(QuizRecordModel.class, "totalCount", double.class);
        double correct = LitePal.sum(QuizRecordModel.class, "correctCount", double.class);
        int accuracy = total > 0 ? (int) (correct * 100 / total) : 0;
        tvAccuracy.setText(accuracy + "%");
        // Summed as a double and truncated to int for display.
        double points = LitePal.sum(QuizRecordModel.class, "points", double.class);
        tvQuizPoints.setText(String.valueOf((int) points));
        int streak = computeStreakDays();
        tvStreakDays.setText(streak + "天");

        boolean done = StudyStats.isDailyQuizDoneToday(mContext);
        tvDailyState.setText(done ? "今日已完成" : "今日未完成");
        tvDailyState.setTextColor(mContext.getResources().getColor(done ? R.color.success_green : R.color.text_hint));
        tvDailyStart.setText(done ? "已完成" : "开始答题");
        tvDailyStreak.setText("已连续答题 " + streak + " 天");
        if (done) {
            tvDailyScore.setVisibility(View.VISIBLE);
            tvDailyScore.setText("今日得分 " + getTodayScore() + " 分");
        } else {
            tvDailyScore.setVisibility(View.GONE);
        }

        // Counts only entries whose removed column equals "0".
        long wrongCount = LitePal.where("removed = ?", "0").count(WrongQuestionModel.class);
        tvWrongCount.setText(wrongCount + " 道错题待消灭");
    }

    private int getTodayScore() {
        // Records are scanned newest first, and each createTime is formatted as yyyy-MM-dd and
        // compared as a string with DateUtils.today(), so both must use that pattern. The first
        // daily record dated today supplies the score; if there is none, the result is 0.
        String today = DateUtils.today();
        java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        for (QuizRecordModel r : LitePal.where("quizType = ?", "daily").order("createTime desc").find(QuizRecordModel.class)) {
            String day = sdf.format(new java.util.Date(r.getCreateTime()));
            if (today.equals(day)) return r.getScore();
        }
        return 0;
    }

    private int computeStreakDays() {
        java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        java.util.Set<String> days = new java.util.HashSet<>();
        // Only daily-quiz records count, and they collapse to distinct day strings, so several
        // quizzes on one day add a single day.
        for (QuizRecordModel r : LitePal.where("quizType = ?", "daily").find(QuizRecordModel.class)) {
            days.add(sdf.format(new java.util.Date(r.getCreateTime())));
        }
        if (days.isEmpty()) return 0;
        java.util.Calendar c = java.util.Calendar.getInstance();
        String today = sdf.format(c.getTime());
        // A streak not yet extended today still counts up to yesterday
        if (!days.contains(today)) c.add(java.util.Calendar.DAY_OF_YEAR, -1);
        int streak = 0;
        // Walks back one day at a time until it finds a gap. With records for yesterday, two days
        // ago and four days ago, but none today, the walk starts at yesterday and returns 2.
        while (days.contains(sdf.format(c.getTime()))) {
            streak++;
            c.add(java.util.Calendar.DAY_OF_YEAR, -1);
        }
        return streak;
    }
}
