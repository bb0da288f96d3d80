/*
 * Runs the study hub: a search bar, shortcut entries, a plan card and a six-tab area whose list is
 * refilled from ContentRepository on each tab selection. Taps only store the chosen course, topic,
 * article or entry view and then call showInterstitialAd. Later, dispatchPendingClick, posted from
 * onLazyInit, opens the matching screen and clears all four choices. refreshPlanCard reads the
 * first plan with status "0" from LitePal on every onStart. The three item adapters are created
 * once and swapped onto the single RecyclerView as tabs change.
 */
package tai.mengzhu.circle.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.tfesv.rythy.rtyhd.R;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import org.litepal.LitePal;

import tai.mengzhu.circle.adapter.ArticleAdapter;
import tai.mengzhu.circle.adapter.HomeCourseAdapter;
import tai.mengzhu.circle.adapter.TopicAdapter;
import tai.mengzhu.circle.activty.BadgeActivity;
import tai.mengzhu.circle.activty.CollectActivity;
import tai.mengzhu.circle.activty.CourseDetailActivity;
import tai.mengzhu.circle.activty.HistoryListActivity;
import tai.mengzhu.circle.activty.LearningRecordActivity;
import tai.mengzhu.circle.activty.SearchActivity;
import tai.mengzhu.circle.activty.StudyPlanActivity;
import tai.mengzhu.circle.activty.TextReaderActivity;
import tai.mengzhu.circle.ad.AdFragment;
import tai.mengzhu.circle.data.ContentRepository;
import tai.mengzhu.circle.entity.content.Article;
import tai.mengzhu.circle.entity.content.Course;
import tai.mengzhu.circle.entity.content.PageInfo;
import tai.mengzhu.circle.entity.content.Topic;
import tai.mengzhu.circle.entity.db.StudyPlanModel;

/**
 * 学习中心主页：入口区 + Tab 内容区，分类数据从 ContentRepository 读取。
 */
public class StudyFragment extends AdFragment {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.layout_search)
    LinearLayout layoutSearch;
    @BindView(R.id.plan_card)
    LinearLayout planCard;
    @BindView(R.id.tv_plan_title)
    TextView tvPlanTitle;
    @BindView(R.id.tv_plan_progress)
    TextView tvPlanProgress;
    @BindView(R.id.tv_plan_continue)
    TextView tvPlanContinue;
    @BindView(R.id.tab_segment)
    QMUITabSegment tabSegment;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.affairs_container)
    LinearLayout affairsContainer;
    @BindView(R.id.mine_container)
    LinearLayout mineContainer;

    /**
     * Created once in initViews and reused; showTabContent swaps them onto rvContent and replaces
     * their data.
     */
    private HomeCourseAdapter courseAdapter;
    private TopicAdapter topicAdapter;
    private ArticleAdapter articleAdapter;

    /**
     * Pending choices from the last tap; dispatchPendingClick reads them in the order course,
     * topic, article, view, and then nulls all four.
     */
    private View clickedView;
    private Course selectedCourse;
    private Topic selectedTopic;
    private Article selectedArticle;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_study;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("学习中心");
        showFeedAd(flFeed);

        setupTabs();

        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        courseAdapter = new HomeCourseAdapter();
        topicAdapter = new TopicAdapter();
        articleAdapter = new ArticleAdapter();

        // Each listener resolves the item from its own adapter field rather than from the
        // callback's adapter argument.
        courseAdapter.setOnItemClickListener((adapter, v, position) -> onCourseSelected(adapter, v, position));
        topicAdapter.setOnItemClickListener((adapter, v, position) -> onTopicSelected(adapter, v, position));
        articleAdapter.setOnItemClickListener((adapter, v, position) -> onArticleSelected(adapter, v, position));

        // Fills the list for index 0 directly instead of waiting for a tab-selection event.
        showTabContent(0);
    }

    @Override
    protected void onLazyInit() {
        // Posting defers the dispatch to flFeed's message queue, so it runs after the current
        // callback has returned.
        flFeed.post(this::dispatchPendingClick);
    }

    @OnClick({R.id.layout_search, R.id.entry_guide, R.id.entry_constitution,
            R.id.entry_collect, R.id.entry_history, R.id.entry_badge,
            R.id.entry_record, R.id.entry_plan, R.id.tv_plan_continue})
    public void onClick(View v) {
        clickedView = v;
        showInterstitialAd();
    }

    private void dispatchPendingClick() {
        // getItemOrNull yields null for a position outside the list, in which case this branch is
        // skipped and the next pending choice, if any, is tried.
        if (selectedCourse != null) {
            CourseDetailActivity.start(mContext, selectedCourse.getId());
        } else if (selectedTopic != null) {
            TextReaderActivity.start(mContext, selectedTopic.getTitle(), selectedTopic.getContent(), "topic", selectedTopic.getId(), "专题学习");
        } else if (selectedArticle != null) {
            TextReaderActivity.start(mContext, selectedArticle.getTitle(), selectedArticle.getContent(), "article", selectedArticle.getId(), selectedArticle.getCategory());
        } else if (clickedView != null) {
            switch (clickedView.getId()) {
                case R.id.layout_search:
                    SearchActivity.start(mContext);
                    break;
                case R.id.entry_guide:
                    // Guide and constitution both pass 0 as the id and "团务知识" as the category,
                    // unlike list items, which pass their own id and category.
                    TextReaderActivity.start(mContext, "入团指南", joinPageContents(ContentRepository.getInstance().getJoinGuide()), "join_guide", 0, "团务知识");
                    break;
                case R.id.entry_constitution:
                    TextReaderActivity.start(mContext, "中国共产主义青年团章程", joinPageContents(ContentRepository.getInstance().getConstitution()), "constitution", 0, "团务知识");
                    break;
                case R.id.entry_collect:
                    CollectActivity.start(mContext);
                    break;
                case R.id.entry_history:
                    HistoryListActivity.start(mContext);
                    break;
                case R.id.entry_badge:
                    BadgeActivity.start(mContext);
                    break;
                case R.id.entry_record:
                    LearningRecordActivity.start(mContext);
                    break;
                case R.id.entry_plan:
                // The plan shortcut and the card's continue button open the same screen whether or
                // not a plan is in progress.
                case R.id.tv_plan_continue:
                    StudyPlanActivity.start(mContext);
                    break;
            }
        }
        // Cleared unconditionally, so a dispatch with no new tap does nothing.
        selectedCourse = null;
        selectedTopic = null;
        selectedArticle = null;
        clickedView = null;
    }

    /**
     * Pages are joined as title, blank line, content, with a blank line between pages. For
     * example, [("A","x"),("B","y")] gives "A\n\nx\n\nB\n\ny", and an empty list gives an empty
     * string.
     */
    private String joinPageContents(List<PageInfo> pages) {
        StringBuilder sb = new StringBuilder();
        for (PageInfo p : pages) {
            // The separator goes before every page except the first, so no trailing blank line is
            // added.
            if (sb.length() > 0) sb.append("\n\n");
            sb.append(p.getTitle()).append("\n\n").append(p.getContent());
        }
        return sb.toString();
    }

    private void onCourseSelected(BaseQuickAdapter adapter, View v, int position) {
        selectedCourse = courseAdapter.getItemOrNull(position);
        showInterstitialAd();
    }

    private void onTopicSelected(BaseQuickAdapter adapter, View v, int position) {
        selectedTopic = topicAdapter.getItemOrNull(position);
        showInterstitialAd();
    }

    private void onArticleSelected(BaseQuickAdapter adapter, View v, int position) {
        selectedArticle = articleAdapter.getItemOrNull(position);
        showInterstitialAd();
    }

    private void setupTabs() {
        tabSegment.setMode(0);
        // The order of these titles fixes the indices that showTabContent switches on: 0 all, 1
        // courses, 2 affairs, 3 topics, 4 policy, 5 mine.
        String[] titles = {"全部", "团课学习", "团务知识", "专题学习", "政策法规", "我的学习"};
        for (String title : titles) {
            QMUITabBuilder tabBuilder = tabSegment.tabBuilder();
            tabBuilder.setText(title);
            tabSegment.addTab(tabBuilder.build(mContext));
        }
        // Called once, after all six addTab calls, to apply them.
        tabSegment.notifyDataChanged();

        // Only onTabSelected does work; the other three tab events are ignored.
        tabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(int i) {
            }

            @Override
            public void onTabReselected(int i) {
            }

            @Override
            public void onTabSelected(int index) {
                showTabContent(index);
            }

            @Override
            public void onDoubleTap(int i) {
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        refreshPlanCard();
    }

    private void refreshPlanCard() {
        // Only the first plan with status "0" is shown; any others are ignored.
        StudyPlanModel plan = LitePal.where("status = ?", "0").findFirst(StudyPlanModel.class);
        if (plan != null) {
            int checked = 0;
            // Progress is the number of entries in the checked-dates JSON array. Any exception
            // while parsing, including malformed text, leaves it at 0.
            try {
                checked = new org.json.JSONArray(plan.getCheckedDatesJson()).length();
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvPlanTitle.setText(plan.getTitle());
            // Remaining days are clamped at zero. A target of 21 with 5 checked shows 5/21 and 16
            // left; 25 checked shows 25/21 and 0 left.
            tvPlanProgress.setText("已坚持 " + checked + "/" + plan.getTargetDays()
                    + " 天，剩余 " + Math.max(plan.getTargetDays() - checked, 0) + " 天");
            tvPlanContinue.setText("继续学习");
        } else {
            tvPlanTitle.setText("暂无进行中的学习计划");
            tvPlanProgress.setText("制定计划，坚持每天学习");
            tvPlanContinue.setText("去制定计划");
        }
    }

    private void showTabContent(int index) {
        // Panels are toggled on every call, so each tab change hides whatever the previous tab
        // showed.
        planCard.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        affairsContainer.setVisibility(index == 2 ? View.VISIBLE : View.GONE);
        mineContainer.setVisibility(index == 5 ? View.VISIBLE : View.GONE);

        // Tabs 2 and 5 show fixed containers instead of the list, so no data is loaded for them.
        boolean listVisible = (index != 2 && index != 5);
        rvContent.setVisibility(listVisible ? View.VISIBLE : View.GONE);
        if (!listVisible) return;

        ContentRepository repo = ContentRepository.getInstance();
        switch (index) {
            // Tabs 0 and 1 share courseAdapter and the same course list; tab 0 differs only by
            // also showing the plan card.
            case 0: // 全部
            case 1: // 团课学习
                rvContent.setAdapter(courseAdapter);
                courseAdapter.setList(repo.getCourses());
                break;
            case 3: // 专题学习
                rvContent.setAdapter(topicAdapter);
                topicAdapter.setList(repo.getTopics());
                break;
            case 4: // 政策法规
                rvContent.setAdapter(articleAdapter);
                articleAdapter.setList(repo.findArticlesByCategory("政策解读"));
                break;
            // Indices above 5 land here and leave the previously set adapter and data visible.
            default:
                break;
        }
    }
}
