/*
 * Lists wrong-answer questions that are not marked removed, newest first, and lets the user read
 * an item's details, mark it removed, or retake all listed questions as a quiz. Removal is a soft
 * delete: the row's removed flag becomes 1, so the query in refreshList leaves it out. Each stored
 * row is copied into a Question, and the list is handed to QuizActivity. The list loads only in
 * onResume, so it is rebuilt whenever the user comes back from the quiz.
 */
package tai.mengzhu.circle.activty;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.tfesv.rythy.rtyhd.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.litepal.LitePal;

import tai.mengzhu.circle.ad.BaseActivity;
import tai.mengzhu.circle.adapter.WrongQuestionAdapter;
import tai.mengzhu.circle.entity.content.Question;
import tai.mengzhu.circle.entity.db.WrongQuestionModel;
import tai.mengzhu.circle.util.BadgeManager;

public class WrongBookActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private WrongQuestionAdapter wrongAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, WrongBookActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wrong_book;
    }

    @Override
    protected void init() {
        topBar.setTitle("错题本");
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn)
                .setOnClickListener(v -> onBackClicked(v));

        rv.setLayoutManager(new LinearLayoutManager(mContext));
        wrongAdapter = new WrongQuestionAdapter();
        rv.setAdapter(wrongAdapter);

        wrongAdapter.setOnItemClickListener((adapter, view, position) -> onQuestionClick(adapter, view, position));
        // The remove callback receives an adapter position, which is resolved to the row in
        // removeFromBook.
        wrongAdapter.setRemoveListener(position -> removeFromBook(position));
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshList();
    }

    @OnClick(R.id.btn_redo)
    public void onRedoClicked(View v) {
        startQuiz();
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void onQuestionClick(BaseQuickAdapter adapter, View view, int position) {
        WrongQuestionModel wrongQuestion = wrongAdapter.getItemOrNull(position);
        if (wrongQuestion != null) {
            showDetail(wrongQuestion);
        }
    }

    /**
     * The flag is saved before the count query, so the count already excludes this row. Example:
     * one question left; removing it gives a count of 0 and the "wrong" badge is requested. A
     * stale position yields null and does nothing.
     */
    private void removeFromBook(int position) {
        WrongQuestionModel wrongQuestion = wrongAdapter.getItemOrNull(position);
        if (wrongQuestion == null) return;
        wrongQuestion.setRemoved(1);
        wrongQuestion.save();
        showMessage("已移出错题本");
        int notRemovedCount = LitePal.where("removed = ?", "0")
                .count(WrongQuestionModel.class);
        if (notRemovedCount == 0) {
            BadgeManager.unlockBadge(mContext, "wrong");
        }
        refreshList();
    }

    private void showDetail(WrongQuestionModel wrongQuestion) {
        StringBuilder sb = new StringBuilder();
        sb.append(wrongQuestion.getQ()).append("\n\n");
        // The user's answer is split into letters by formatAnswer, while the correct answer is
        // shown as stored.
        sb.append("我的答案：").append(formatAnswer(wrongQuestion.getMyAnswer())).append("\n");
        sb.append("正确答案：").append(wrongQuestion.getA());
        // The explanation section is added only when there is explanation text.
        if (!TextUtils.isEmpty(wrongQuestion.getE())) {
            sb.append("\n\n解析：").append(wrongQuestion.getE());
        }
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(mContext);
        builder.setTitle("错题详情");
        builder.setMessage(sb.toString());
        builder.addAction("我知道了", new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void startQuiz() {
        // The quiz uses the adapter's current data, which is the result of the last refreshList
        // call, not a new query.
        List<WrongQuestionModel> wrongList = wrongAdapter.getData();
        if (wrongList == null || wrongList.isEmpty()) {
            showMessage("暂无错题");
            return;
        }
        List<Question> questions = new ArrayList<>();
        for (WrongQuestionModel w : wrongList) {
            Question q = new Question();
            q.setId(w.getQuestionId());
            q.setType(w.getType());
            q.setQ(w.getQ());
            List<String> options = new ArrayList<>();
            // If parsing throws, the options read before the exception are kept (possibly none)
            // and the question is still added.
            try {
                JSONArray oArray = new JSONArray(w.getOJson());
                for (int i = 0; i < oArray.length(); i++) {
                    options.add(oArray.getString(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            q.setO(options);
            q.setA(w.getA());
            q.setC(w.getC());
            q.setE(w.getE());
            questions.add(q);
        }
        QuizActivity.startWrongQuestions(mContext, questions);
    }

    /**
     * The count text and the empty state come from the same list; when it is empty the
     * RecyclerView is hidden and the empty text is shown.
     */
    private void refreshList() {
        List<WrongQuestionModel> list = LitePal.where("removed = ?", "0")
                .order("createTime desc")
                .find(WrongQuestionModel.class);
        wrongAdapter.setList(list);
        tvCount.setText("共 " + list.size() + " 道错题");
        boolean isEmpty = list.isEmpty();
        tvEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        rv.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    // Separates the answer letters with "、", e.g. "AB" -> "A、B"
    private String formatAnswer(String answer) {
        if (TextUtils.isEmpty(answer)) return "未作答";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < answer.length(); i++) {
            if (i > 0) sb.append("、");
            sb.append(answer.charAt(i));
        }
        return sb.toString();
    }
}
