/*
 * Shows a text passed in the launching Intent and, when the screen is destroyed, turns the time it
 * was open into study statistics and learning records. start packs the title, content, type, id
 * and category into extras; init reads them back and records the start time. onDestroy measures
 * the elapsed seconds, adds them to StudyStats, stores at most one LearningRecordModel for each
 * id, type and title, and checks badge thresholds again using record counts.
 */
package tai.mengzhu.circle.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tfesv.rythy.rtyhd.R;

import org.litepal.LitePal;

import tai.mengzhu.circle.ad.BaseActivity;
import tai.mengzhu.circle.entity.db.LearningRecordModel;
import tai.mengzhu.circle.util.BadgeManager;
import tai.mengzhu.circle.util.StudyStats;

public class TextReaderActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tv_content_title)
    TextView tvContentTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;

    private String title;
    private long contentId;
    private String contentType;
    private String category;
    /**
     * Wall-clock milliseconds set in init; the measured time covers the whole visit, including any
     * time the screen was paused.
     */
    private long startTime;

    public static void start(Context context, String title, String content, String contentType, long contentId, String category) {
        Intent intent = new Intent(context, TextReaderActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("contentType", contentType);
        intent.putExtra("contentId", contentId);
        intent.putExtra("category", category);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_text_reader;
    }

    @Override
    protected void init() {
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn)
                .setOnClickListener(v -> onBackClicked(v));

        title = getIntent().getStringExtra("title");
        String content = getIntent().getStringExtra("content");
        contentType = getIntent().getStringExtra("contentType");
        // A missing id defaults to 0.
        contentId = getIntent().getLongExtra("contentId", 0);
        category = getIntent().getStringExtra("category");

        topBar.setTitle(title);
        tvContentTitle.setText(title);
        tvContent.setText(content);

        startTime = System.currentTimeMillis();
    }

    // Records the reading time and unlocks learning badges when the reader closes
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Integer division truncates to whole seconds: 1999 ms gives 1 and 999 ms gives 0, and 0
        // skips all tracking below.
        int duration = (int) ((System.currentTimeMillis() - startTime) / 1000);
        if (duration >= 1) {
            StudyStats.addStudySeconds(getApplicationContext(), duration);
            // Deduplicates on id, type and title. A repeated read still adds seconds to StudyStats
            // but creates no new record, and the stored duration stays that of the first visit.
            int existingCount = LitePal.where("contentId = ? and contentType = ? and title = ?",
                    String.valueOf(contentId), contentType, title)
                    .count(LearningRecordModel.class);
            if (existingCount == 0) {
                LearningRecordModel record = new LearningRecordModel();
                record.setContentId(contentId);
                record.setContentType(contentType);
                record.setTitle(title);
                record.setCategory(category);
                record.setDuration(duration);
                record.setCreateTime(System.currentTimeMillis());
                record.save();
            }
            // Thresholds count distinct records: 1 gives "start" and 5 gives "persist", 5 article
            // records give "read", and "team" needs at least one constitution record and one
            // join_guide record. Once a threshold is met, its badge is requested again on every
            // close.
            int totalCount = LitePal.count(LearningRecordModel.class);
            if (totalCount >= 1) {
                BadgeManager.unlockBadge(getApplicationContext(), "start");
            }
            if (totalCount >= 5) {
                BadgeManager.unlockBadge(getApplicationContext(), "persist");
            }
            int articleCount = LitePal.where("contentType = ?", "article").count(LearningRecordModel.class);
            if (articleCount >= 5) {
                BadgeManager.unlockBadge(getApplicationContext(), "read");
            }
            int constitutionCount = LitePal.where("contentType = ?", "constitution").count(LearningRecordModel.class);
            int joinGuideCount = LitePal.where("contentType = ?", "join_guide").count(LearningRecordModel.class);
            if (constitutionCount > 0 && joinGuideCount > 0) {
                BadgeManager.unlockBadge(getApplicationContext(), "team");
            }
        }
    }

    private void onBackClicked(View v) {
        finish();
    }
}
