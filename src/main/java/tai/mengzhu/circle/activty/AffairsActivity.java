/*
 * Shows a study-material screen: a list of topics taken from ContentRepository, plus three cards
 * that open the constitution, the join guide or the history list through onClick. Tapping a topic
 * or a document card calls TextReaderActivity.start with a content type string and an id. On every
 * resume the screen counts LitePal LearningRecordModel rows whose type is "constitution" and rows
 * whose type is "join_guide". It unlocks the "team" badge once both counts are above zero, so
 * reading either document and coming back is enough to re-run the check.
 */
package tai.mengzhu.circle.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;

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
import tai.mengzhu.circle.adapter.TopicAdapter;
import tai.mengzhu.circle.data.ContentRepository;
import tai.mengzhu.circle.entity.content.PageInfo;
import tai.mengzhu.circle.entity.content.Topic;
import tai.mengzhu.circle.entity.db.LearningRecordModel;
import tai.mengzhu.circle.util.BadgeManager;

public class AffairsActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.rv_topic)
    RecyclerView rvTopic;

    private TopicAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, AffairsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_affairs;
    }

    @Override
    protected void init() {
        // The back button takes the id topbar_right_btn even though it sits on the left; its
        // listener only finishes the activity.
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(v -> onBackClick(v));
        topBar.setTitle("团务知识");

        rvTopic.setLayoutManager(new LinearLayoutManager(mContext));
        // Nested scrolling is turned off so this list does not join nested-scroll dispatch with
        // its parent.
        rvTopic.setNestedScrollingEnabled(false);
        adapter = new TopicAdapter();
        rvTopic.setAdapter(adapter);

        // The topic list is filled once here and is not refreshed in onResume, unlike the badge
        // check.
        adapter.setList(ContentRepository.getInstance().getTopics());
        adapter.setOnItemClickListener((baseAdapter, view, position) -> onTopicClick(baseAdapter, view, position));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 进入页面时检查团务知识徽章条件：章程和入团指南都学习过即解锁
        int constitutionLearnedCount = LitePal.where("contentType = ?", "constitution")
                .count(LearningRecordModel.class);
        int guideLearnedCount = LitePal.where("contentType = ?", "join_guide")
                .count(LearningRecordModel.class);
        // Both counts must be positive. For example, three constitution records and zero guide
        // records unlock nothing. A repeat call on later resumes is left to BadgeManager.
        if (constitutionLearnedCount > 0 && guideLearnedCount > 0) {
            BadgeManager.unlockBadge(getApplicationContext(), "team");
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * getItemOrNull returns null for a position outside the list, so a stale position opens
     * nothing. The topic's own id is passed as the content id under type "topic".
     */
    private void onTopicClick(BaseQuickAdapter baseAdapter, View view, int position) {
        Topic topic = adapter.getItemOrNull(position);
        if (topic != null) {
            TextReaderActivity.start(mContext,
                    topic.getTitle(),
                    topic.getContent(),
                    "topic",
                    topic.getId(),
                    "专题学习");
        }
    }

    /**
     * No ids are listed here; AffairsActivity_ViewBinding attaches this method to
     * card_constitution, card_history and card_guide, and any other view id falls to the default
     * branch.
     */
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.card_constitution:
                // The whole document is one item, so the content id is 0. The type string is the
                // same one that onResume counts for the badge.
                TextReaderActivity.start(mContext,
                        "中国共产主义青年团章程",
                        joinPageContents(ContentRepository.getInstance().getConstitution()),
                        "constitution",
                        0,
                        "团务知识");
                break;
            case R.id.card_guide:
                TextReaderActivity.start(mContext,
                        "入团指南",
                        joinPageContents(ContentRepository.getInstance().getJoinGuide()),
                        "join_guide",
                        0,
                        "团务知识");
                break;
            case R.id.card_history:
                HistoryListActivity.start(mContext);
                break;
            default:
                break;
        }
    }

    /**
     * Builds each page as its title, a blank line, then its content, with a blank line between
     * pages. For pages (A, a) and (B, b) the result is "A\n\na\n\nB\n\nb". An empty list gives an
     * empty string.
     */
    private String joinPageContents(List<PageInfo> pages) {
        StringBuilder builder = new StringBuilder();
        for (PageInfo page : pages) {
            if (builder.length() > 0) {
                builder.append("\n\n");
            }
            builder.append(page.getTitle()).append("\n\n").append(page.getContent());
        }
        return builder.toString();
    }
}
