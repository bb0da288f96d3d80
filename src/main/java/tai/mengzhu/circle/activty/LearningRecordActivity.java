/*
 * Shows the saved learning records, newest first, with a summary of their count and total
 * duration, and lets the user reopen articles or clear everything. init wires the list once.
 * refreshData reloads from the LitePal table on every onResume and after clearing, so records
 * written by other screens appear when the user returns here.
 */
package tai.mengzhu.circle.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tfesv.rythy.rtyhd.R;

import java.util.List;

import org.litepal.LitePal;

import tai.mengzhu.circle.ad.BaseActivity;
import tai.mengzhu.circle.adapter.RecordAdapter;
import tai.mengzhu.circle.data.ContentRepository;
import tai.mengzhu.circle.entity.content.Article;
import tai.mengzhu.circle.entity.db.LearningRecordModel;
import tai.mengzhu.circle.util.DateUtils;

public class LearningRecordActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tv_stat)
    TextView tvStat;
    @BindView(R.id.rv_record)
    RecyclerView rvRecord;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private RecordAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_learning_record;
    }

    @Override
    protected void init() {
        topBar.setTitle("学习记录");
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn)
                .setOnClickListener(this::onBackClicked);

        rvRecord.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RecordAdapter();
        rvRecord.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClicked);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshData();
    }

    private void refreshData() {
        // Sorting by createTime descending puts the most recently saved record at row 0.
        List<LearningRecordModel> records = LitePal.order("createTime desc")
                .find(LearningRecordModel.class);
        adapter.setList(records);

        // 统计信息
        int totalDuration = 0;
        // For records with durations of 30 and 95, totalDuration is 125 before formatDuration
        // renders it.
        for (LearningRecordModel r : records) {
            totalDuration += r.getDuration();
        }
        tvStat.setText("共学习 " + records.size() + " 次，累计时长 "
                + DateUtils.formatDuration(totalDuration));

        // An empty table hides the list and shows the empty-state text; any record reverses both
        // visibilities.
        boolean hasData = !records.isEmpty();
        tvEmpty.setVisibility(hasData ? View.GONE : View.VISIBLE);
        rvRecord.setVisibility(hasData ? View.VISIBLE : View.GONE);
    }

    private void onItemClicked(BaseQuickAdapter quickAdapter, View v, int position) {
        LearningRecordModel record = adapter.getItemOrNull(position);
        if (record == null) return;

        // Only article records reopen here, by looking the article up again by contentId. Other
        // types, such as guide or history, only get a hint message, and an article no longer in
        // the repository does nothing.
        if ("article".equals(record.getContentType())) {
            Article article = ContentRepository.getInstance().findArticle(record.getContentId());
            if (article != null) {
                TextReaderActivity.start(context, record.getTitle(), article.getContent(),
                        "article", record.getContentId(), record.getCategory());
            }
        } else {
            showMessage("可在对应模块中重新学习");
        }
    }

    private void onBackClicked(View v) {
        finish();
    }

    @OnClick(R.id.btn_clear)
    public void onClearClicked(View v) {
        // Deletes every record of every content type, then reloads so the list, summary and empty
        // state update together.
        LitePal.deleteAll(LearningRecordModel.class);
        refreshData();
        showMessage("学习记录已清空");
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, LearningRecordActivity.class));
    }
}
