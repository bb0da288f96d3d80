/*
 * Shows one study guide, looked up by the id in the launching intent. When the screen is
 * destroyed, it turns the time spent into study statistics, a learning record and badge unlocks.
 * init stores the guide and a start timestamp in fields that onDestroy reads later. When no guide
 * is found, the screen closes at once and guide stays null, which makes onDestroy skip all of this
 * bookkeeping.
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
import tai.mengzhu.circle.data.ContentRepository;
import tai.mengzhu.circle.entity.content.Guide;
import tai.mengzhu.circle.entity.db.LearningRecordModel;
import tai.mengzhu.circle.util.BadgeManager;
import tai.mengzhu.circle.util.StudyStats;

public class GuideDetailActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_content)
    TextView tvContent;

    private Guide guide;
    private long startTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide_detail;
    }

    @Override
    protected void init() {
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn)
                .setOnClickListener(this::onBackClicked);

        // A missing extra yields id 0, and the repository's result for that id decides whether the
        // screen shows anything.
        long guideId = getIntent().getLongExtra("guideId", 0);
        guide = ContentRepository.getInstance().findGuide(guideId);

        if (guide == null) {
            showMessage("内容不存在");
            finish();
            return;
        }

        topBar.setTitle("学习导读");
        tvTitle.setText(guide.getTitle());
        tvDate.setText(guide.getDate());
        tvContent.setText(guide.getContent());

        // 记录开始时间
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (guide == null) return;

        // Whole seconds come from integer division, so a visit of 1999 ms counts as 1 second,
        // while one under 1000 ms counts as 0 and records nothing.
        int duration = (int) ((System.currentTimeMillis() - startTime) / 1000);
        if (duration >= 1) {
            StudyStats.addStudySeconds(getApplicationContext(), duration);
            // 保存学习记录
            int existing = LitePal.where(
                            "contentId = ? and contentType = ?",
                            String.valueOf(guide.getId()), "guide")
                    .count(LearningRecordModel.class);
            // Only the first visit to a given guide creates a record, matched on contentId and the
            // type "guide". Later visits still add study seconds but leave the stored duration
            // unchanged.
            if (existing == 0) {
                LearningRecordModel record = new LearningRecordModel();
                record.setContentId(guide.getId());
                record.setContentType("guide");
                record.setTitle(guide.getTitle());
                record.setCategory("学习导读");
                record.setDuration(duration);
                record.setCreateTime(System.currentTimeMillis());
                record.save();
            }
            // Badges depend on the count of records of every content type, not just guides: the
            // first record unlocks "start", and the fifth also unlocks "persist".
            int totalCount = LitePal.count(LearningRecordModel.class);
            if (totalCount >= 1) BadgeManager.unlockBadge(getApplicationContext(), "start");
            if (totalCount >= 5) BadgeManager.unlockBadge(getApplicationContext(), "persist");
        }
    }

    private void onBackClicked(View v) {
        finish();
    }

    public static void startWithGuideId(Context context, long guideId) {
        Intent intent = new Intent(context, GuideDetailActivity.class);
        intent.putExtra("guideId", guideId);
        context.startActivity(intent);
    }
}
