/*
 * Runs one quiz round over a list of questions, grading each answer as it is given and saving the
 * outcome when the round ends. init picks the question set from the quizType extra, or from the
 * static hand-off list in wrong-question mode, and sizes the answers and answered arrays to match
 * that list. showQuestion, selectOption, markAnswered and refreshOptionStyles all work on the
 * entry at currentIndex, so the arrays and that index must stay in step. finishQuiz scores the
 * round once, stores a QuizRecordModel, updates StudyStats and the wrong-question rows in LitePal,
 * checks badges and closes the screen after a result dialog.
 */
package tai.mengzhu.circle.activty;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tfesv.rythy.rtyhd.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.litepal.LitePal;

import tai.mengzhu.circle.ad.BaseActivity;
import tai.mengzhu.circle.data.ContentRepository;
import tai.mengzhu.circle.entity.content.Question;
import tai.mengzhu.circle.entity.db.QuizRecordModel;
import tai.mengzhu.circle.entity.db.WrongQuestionModel;
import tai.mengzhu.circle.util.BadgeManager;
import tai.mengzhu.circle.util.DimenUtils;
import tai.mengzhu.circle.util.StudyStats;

/**
 * 答题：每日 / 专项 / 模拟考试 / 错题重做。
 * 选项即时批改、解析展示及成绩落库。
 */
public class QuizActivity extends BaseActivity {

    /**
     * These views are assigned by QuizActivity_ViewBinding from the layout returned by
     * getLayoutId.
     */
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.ll_options)
    LinearLayout llOptions;
    @BindView(R.id.tv_analysis)
    TextView tvAnalysis;
    @BindView(R.id.btn_prev)
    TextView btnPrev;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;
    @BindView(R.id.btn_next)
    TextView btnNext;

    /**
     * One of wrong, exam or special; any other or missing extra is rewritten to daily in init, and
     * finishQuiz chooses points and wrong-book handling by it.
     */
    private String quizType;
    private List<Question> questions = new ArrayList<>();
    /**
     * Selected letters per question, indexed like questions; null until the user taps an option,
     * and a multi-select can drop back to an empty string after every option is toggled off.
     */
    private String[] answers;
    /**
     * Set once a question is graded; it blocks further taps on that question and switches its
     * options to the correct and wrong colors.
     */
    private boolean[] answered;
    private int currentIndex;
    /**
     * Set at the end of init; finishQuiz turns the elapsed milliseconds into whole seconds.
     */
    private long startTime;
    /**
     * Guards finishQuiz so the round is stored only once, and blocks option taps after submission.
     */
    private boolean submitted;
    /** 从错题本传入、用于重做的题目 */
    private static List<Question> pendingQuestions;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quiz;
    }

    @Override
    protected void init() {
        quizType = getIntent().getStringExtra("quizType");
        String title;
        // In wrong mode the static list is taken and cleared so a later launch does not reuse it;
        // if it is null, questions stays the empty list and the check below closes the screen.
        if ("wrong".equals(quizType)) {
            if (pendingQuestions != null) {
                questions = pendingQuestions;
                pendingQuestions = null;
            }
            title = "错题重做";
        } else if ("exam".equals(quizType)) {
            // Question counts per mode: 50 for exam, 10 for special, 5 for daily.
            questions = ContentRepository.getInstance().randomQuestions(50, null);
            title = "模拟考试";
        } else if ("special".equals(quizType)) {
            questions = ContentRepository.getInstance().randomQuestions(10, null);
            title = "专项答题";
        } else {
            quizType = "daily";
            questions = ContentRepository.getInstance().randomQuestions(5, null);
            title = "每日答题";
        }
        // Later steps index questions and divide by its size, so an empty set ends the activity
        // here, before the arrays are created.
        if (questions.isEmpty()) {
            showToast("暂无题目");
            finish();
            return;
        }
        topBar.setTitle(title);
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn)
                .setOnClickListener(this::onBackClicked);

        answers = new String[questions.size()];
        answered = new boolean[questions.size()];
        startTime = System.currentTimeMillis();
        showQuestion(0);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void showQuestion(int index) {
        // currentIndex must be set first because refreshOptionStyles, updateConfirmButton and
        // later option taps all read it.
        currentIndex = index;
        Question q = questions.get(index);
        tvProgress.setText("第 " + (index + 1) + "/" + questions.size() + " 题");
        tvCategory.setText(q.getC());
        tvQuestion.setText(q.getQ());
        renderOptions(q);
        // Reapplies saved state, so going back to a graded question shows its colors and analysis
        // again, while an ungraded one shows its current selection.
        refreshOptionStyles();
        btnPrev.setVisibility(index == 0 ? View.GONE : View.VISIBLE);
        // On the last question the next button becomes the submit button, and onViewClicked then
        // calls finishQuiz instead of advancing.
        btnNext.setText(index == questions.size() - 1 ? "提交答卷" : "下一题");
        updateConfirmButton();
    }

    private void renderOptions(Question q) {
        // Old option rows are removed first so that their click handlers, which capture an option
        // index, do not carry over into the next question.
        llOptions.removeAllViews();
        List<String> options = q.getO();
        // Padding and margin are converted from 12 and 10 dp to pixels.
        int pad = DimenUtils.dp2px(context, 12);
        for (int i = 0; i < options.size(); i++) {
            // The loop index is copied to a final local so each lambda keeps its own option
            // position.
            final int which = i;
            TextView tv = new TextView(this);
            tv.setTextSize(14);
            tv.setPadding(pad, pad, pad, pad);
            tv.setBackgroundResource(R.drawable.shape_option_normal);
            tv.setText(options.get(i));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Only rows after the first get a 10 dp top margin, giving even gaps with no space
            // above the first option.
            if (i > 0)
                lp.topMargin = DimenUtils.dp2px(context, 10);
            tv.setLayoutParams(lp);
            tv.setOnClickListener(v -> onOptionClicked(which, v));
            llOptions.addView(tv);
        }
    }

    private void onOptionClicked(int which, View v) {
        selectOption(which);
    }

    private void selectOption(int optionIndex) {
        // Taps are ignored once the round is submitted or this question has been graded.
        if (submitted || answered[currentIndex])
            return;
        Question q = questions.get(currentIndex);
        // Option position maps to a letter: 0 gives A, 2 gives C.
        String letter = String.valueOf((char) ('A' + optionIndex));
        // 类型 2：可切换多个选项，需点击确认后批改
        if (q.getType() == 2) {
            // Toggling keeps tap order and does not sort: with AC selected, tapping A leaves C,
            // and tapping B after that gives CB.
            String cur = answers[currentIndex] == null ? "" : answers[currentIndex];
            if (cur.contains(letter))
                cur = cur.replace(letter, "");
            else
                cur = cur + letter;
            answers[currentIndex] = cur;
            refreshOptionStyles();
        } else {
            // Any other type takes a single letter and is graded at once, with no confirm step.
            answers[currentIndex] = letter;
            markAnswered();
        }
        updateConfirmButton();
    }

    private void updateConfirmButton() {
        // The confirm button shows only for type 2 questions that are still ungraded and only
        // before submission.
        boolean needConfirm = questions.get(currentIndex).getType() == 2
                && !answered[currentIndex] && !submitted;
        btnConfirm.setVisibility(needConfirm ? View.VISIBLE : View.GONE);
    }

    private void markAnswered() {
        answered[currentIndex] = true;
        refreshOptionStyles();
        updateConfirmButton();
    }

    /**
     * Paints every option row from the stored answer. Once graded, letters found in getA() turn
     * green, other letters the user picked turn red and the rest stay plain; before grading,
     * picked letters are highlighted. For example, with getA() AB and answer AC, A and B turn
     * green and C turns red.
     */
    private void refreshOptionStyles() {
        Question q = questions.get(currentIndex);
        String myAnswer = answers[currentIndex];
        boolean done = answered[currentIndex];
        List<String> options = q.getO();
        int textColor = context.getResources().getColor(R.color.text_main);
        // Stops at the shorter of the row count and the option list.
        for (int i = 0; i < llOptions.getChildCount() && i < options.size(); i++) {
            TextView tv = (TextView) llOptions.getChildAt(i);
            String letter = String.valueOf((char) ('A' + i));
            if (done) {
                if (q.getA().contains(letter)) {
                    tv.setBackgroundResource(R.drawable.shape_option_correct);
                    tv.setTextColor(0xFF52C41A);
                } else if (myAnswer != null && myAnswer.contains(letter)) {
                    tv.setBackgroundResource(R.drawable.shape_option_wrong);
                    tv.setTextColor(0xFFFF4D4F);
                } else {
                    tv.setBackgroundResource(R.drawable.shape_option_normal);
                    tv.setTextColor(textColor);
                }
            } else if (myAnswer != null && myAnswer.contains(letter)) {
                tv.setBackgroundResource(R.drawable.shape_option_selected);
                tv.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            } else {
                tv.setBackgroundResource(R.drawable.shape_option_normal);
                tv.setTextColor(textColor);
            }
        }
        if (done)
            showAnalysis();
        else
            tvAnalysis.setVisibility(View.GONE);
    }

    private void showAnalysis() {
        Question q = questions.get(currentIndex);
        boolean correct = q.isCorrect(answers[currentIndex]);
        StringBuilder sb = new StringBuilder();
        sb.append(correct ? "回答正确！" : "回答错误！");
        sb.append("正确答案：").append(q.getA());
        // The explanation line is added only when getE() is non-empty.
        if (!TextUtils.isEmpty(q.getE()))
            sb.append("\n解析：").append(q.getE());
        tvAnalysis.setText(sb.toString());
        tvAnalysis.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.btn_prev, R.id.btn_confirm, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_prev:
                if (currentIndex > 0)
                    showQuestion(currentIndex - 1);
                break;
            case R.id.btn_confirm:
                // Confirm needs at least one selected letter; an empty string left by deselecting
                // every option is rejected the same way as null.
                if (TextUtils.isEmpty(answers[currentIndex])) {
                    showToast("请先选择答案");
                    return;
                }
                markAnswered();
                break;
            case R.id.btn_next:
                // Next does not require grading, so questions can be skipped; their answer slot is
                // still null when the round is scored.
                if (currentIndex < questions.size() - 1) {
                    showQuestion(currentIndex + 1);
                } else {
                    finishQuiz();
                }
                break;
        }
    }

    private void finishQuiz() {
        // The submit button stays active while the result dialog is open, so a repeat tap returns
        // here without saving a second record.
        if (submitted)
            return;
        submitted = true;
        int total = questions.size();
        int correct = 0;
        for (int i = 0; i < total; i++) {
            // Each question is rescored from answers, including ones that were never graded on
            // screen.
            if (questions.get(i).isCorrect(answers[i]))
                correct++;
        }
        // Integer percentage, rounded down: 3 of 5 gives 60 and 2 of 3 gives 66. total is at least
        // 1 because init closes on an empty set.
        int score = correct * 100 / total;
        int duration = (int) ((System.currentTimeMillis() - startTime) / 1000);

        int points;
        String pointsIntro;
        if ("daily".equals(quizType)) {
            // The first daily round of a day earns 10 points and records the day as done; later
            // daily rounds that day earn 2.
            boolean first = !StudyStats.isDailyQuizDoneToday(context);
            if (first) {
                points = 10;
                StudyStats.markDailyQuizDone(context);
            } else {
                points = 2;
            }
            pointsIntro = "每日答题";
        } else if ("special".equals(quizType)) {
            points = 5;
            pointsIntro = "专项答题";
        } else if ("exam".equals(quizType)) {
            // Exam points equal the number of correct answers; 42 right out of 50 gives 42.
            points = correct;
            pointsIntro = "模拟考试";
        } else {
            points = 2;
            pointsIntro = "错题重做";
        }

        JSONArray idArr = new JSONArray();
        for (Question q : questions)
            idArr.put(q.getId());
        QuizRecordModel record = new QuizRecordModel();
        record.setQuizType(quizType);
        // The question ids are stored together as one JSON array string.
        record.setQuestionIdsJson(idArr.toString());
        record.setCorrectCount(correct);
        record.setTotalCount(total);
        record.setScore(score);
        record.setDuration(duration);
        record.setPoints(points);
        record.setCreateTime(System.currentTimeMillis());
        record.save();

        // Stats are updated before the badge checks below, because those checks read the new quiz
        // count and point total.
        StudyStats.addQuizCount(context, 1);
        StudyStats.addCorrectCount(context, correct);
        StudyStats.addPoints(context, points, pointsIntro);

        // 维护错题本
        for (int i = 0; i < total; i++) {
            Question q = questions.get(i);
            // Wrong mode only retires rows: for each correctly redone question, all of its active
            // rows (removed 0) are set to removed 1. The other modes only add rows, one for each
            // missed question.
            if ("wrong".equals(quizType)) {
                if (q.isCorrect(answers[i])) {
                    List<WrongQuestionModel> list = LitePal
                            .where("questionId = ? and removed = ?",
                                    String.valueOf(q.getId()), "0")
                            .find(WrongQuestionModel.class);
                    for (WrongQuestionModel w : list) {
                        w.setRemoved(1); // 重做答对后移出错题本
                        w.save();
                    }
                }
            } else if (!q.isCorrect(answers[i])) {
                WrongQuestionModel w = new WrongQuestionModel();
                w.setQuestionId(q.getId());
                w.setType(q.getType());
                w.setQ(q.getQ());
                w.setOJson(new JSONArray(q.getO()).toString());
                w.setA(q.getA());
                w.setC(q.getC());
                w.setE(q.getE());
                // A missing answer is stored as an empty string.
                w.setMyAnswer(answers[i] == null ? "" : answers[i]);
                w.setCreateTime(System.currentTimeMillis());
                w.setRemoved(0);
                w.save();
            }
        }

        // 触发徽章检测
        BadgeManager.unlockBadge(context, "start");
        if (StudyStats.getQuizCount(context) >= 10)
            BadgeManager.unlockBadge(context, "quiz");
        if ("exam".equals(quizType) && score >= 80)
            BadgeManager.unlockBadge(context, "exam");
        if (StudyStats.getTotalPoints(context) >= 100)
            BadgeManager.unlockBadge(context, "point");
        if ("wrong".equals(quizType)) {
            // Counts the rows still active after the updates above; the wrong badge follows only
            // when none remain.
            int remain = LitePal.where("removed = ?", "0").count(WrongQuestionModel.class);
            if (remain == 0)
                BadgeManager.unlockBadge(context, "wrong");
        }

        StringBuilder msg = new StringBuilder();
        msg.append("共 ").append(total).append(" 题，答对 ").append(correct).append(" 题\n");
        msg.append("得分 ").append(score).append(" 分\n");
        msg.append("获得积分 +").append(points);
        if ("wrong".equals(quizType))
            msg.append("\n答对的题已移出错题本");
        com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder builder = new com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder(context);
        builder.setTitle("答题完成");
        builder.setMessage(msg.toString());
        builder.addAction("确定", new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
                dialog.dismiss();
                // Pressing the dialog button also ends the activity.
                QuizActivity.this.finish();
            }
        });
        builder.create().show();
    }

    /**
     * Any quizType other than wrong, exam or special starts a daily round.
     */
    public static void start(Context context, String quizType) {
        Intent intent = new Intent(context, QuizActivity.class);
        intent.putExtra("quizType", quizType);
        context.startActivity(intent);
    }

    /** 错题重做入口：直接传入需要重做的题目 */
    public static void startWrongQuestions(Context context, List<Question> list) {
        // The list is passed through a static field rather than the Intent; init takes it and then
        // clears it.
        pendingQuestions = list;
        Intent intent = new Intent(context, QuizActivity.class);
        intent.putExtra("quizType", "wrong");
        context.startActivity(intent);
    }
}
