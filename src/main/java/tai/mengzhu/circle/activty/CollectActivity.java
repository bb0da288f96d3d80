/*
 * Lists the user's saved items, the LitePal CollectModel rows with the newest createTime first,
 * and reloads them on every resume. A tap opens the item: its contentType decides how contentId is
 * resolved against ContentRepository and which screen opens. A long press asks for confirmation,
 * then deletes the row and reloads. When no rows exist, an empty-state text replaces the list.
 */
package tai.mengzhu.circle.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.tfesv.rythy.rtyhd.R;

import java.util.List;

import org.litepal.LitePal;

import tai.mengzhu.circle.ad.BaseActivity;
import tai.mengzhu.circle.adapter.CollectAdapter;
import tai.mengzhu.circle.data.ContentRepository;
import tai.mengzhu.circle.entity.content.Article;
import tai.mengzhu.circle.entity.content.Guide;
import tai.mengzhu.circle.entity.content.HistoryEvent;
import tai.mengzhu.circle.entity.content.PageInfo;
import tai.mengzhu.circle.entity.content.Topic;
import tai.mengzhu.circle.entity.db.CollectModel;

public class CollectActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.rv_collect)
    RecyclerView rvCollect;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private CollectAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, CollectActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect;
    }

    @Override
    protected void init() {
        topBar.setTitle("我的收藏");
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn)
                .setOnClickListener(v -> onBackClick(v));

        rvCollect.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CollectAdapter();
        rvCollect.setAdapter(adapter);

        // The listeners are registered once; the data itself arrives later in onResume through
        // loadCollects.
        adapter.setOnItemClickListener((baseAdapter, view, position) ->
                onItemClick(baseAdapter, view, position));
        adapter.setOnItemLongClickListener((baseAdapter, view, position) ->
                onItemLongClick(baseAdapter, view, position));
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadCollects();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void loadCollects() {
        // Reads every saved row in one query with no paging; a newly saved item with a larger
        // createTime appears at the top.
        List<CollectModel> list = LitePal.order("createTime desc").find(CollectModel.class);
        adapter.setList(list);
        // Exactly one of the list and the empty-state text is visible after each load.
        boolean isEmpty = list.isEmpty();
        tvEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        rvCollect.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    private void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        CollectModel collect = adapter.getItemOrNull(position);
        if (collect != null) {
            openCollectedContent(collect);
        }
    }

    /**
     * Article, topic and guide items are looked up by id, and a null result opens nothing. History
     * items use contentId as a list index. Course items go straight to CourseDetailActivity. The
     * two documents are rebuilt from their pages. An unknown type does nothing.
     */
    private void openCollectedContent(CollectModel collect) {
        ContentRepository repository = ContentRepository.getInstance();
        switch (collect.getContentType()) {
            // The title and category come from the saved row, while the body is fetched fresh from
            // the repository.
            case "article":
                Article article = repository.findArticle(collect.getContentId());
                if (article != null) {
                    TextReaderActivity.start(mContext,
                            collect.getTitle(),
                            article.getContent(),
                            "article",
                            collect.getContentId(),
                            collect.getCategory());
                }
                break;
            case "history":
                // For history items, contentId is a position in getHistory(). The bounds check
                // keeps get() in range, so an id of 3 with three events opens nothing.
                int index = (int) collect.getContentId();
                List<HistoryEvent> history = repository.getHistory();
                if (index >= 0 && index < history.size()) {
                    HistoryEvent event = history.get(index);
                    // The title joins year and event title, so year 1922 with title X gives "1922年
                    // X".
                    TextReaderActivity.start(mContext,
                            event.getYear() + "年 " + event.getTitle(),
                            event.getDetail(),
                            "history",
                            collect.getContentId(),
                            "团史大事记");
                }
                break;
            case "topic":
                Topic topic = repository.findTopic(collect.getContentId());
                if (topic != null) {
                    TextReaderActivity.start(mContext,
                            collect.getTitle(),
                            topic.getContent(),
                            "topic",
                            collect.getContentId(),
                            collect.getCategory());
                }
                break;
            case "course":
                // No lookup happens here; CourseDetailActivity resolves the id itself and shows a
                // toast and closes if the course is missing.
                CourseDetailActivity.start(mContext, collect.getContentId());
                break;
            case "guide":
                Guide guide = repository.findGuide(collect.getContentId());
                if (guide != null) {
                    TextReaderActivity.start(mContext,
                            collect.getTitle(),
                            guide.getContent(),
                            "guide",
                            collect.getContentId(),
                            collect.getCategory());
                }
                break;
            case "constitution":
                TextReaderActivity.start(mContext,
                        "中国共产主义青年团章程",
                        joinPageContents(repository.getConstitution()),
                        "constitution",
                        0,
                        "团务知识");
                break;
            case "join_guide":
                TextReaderActivity.start(mContext,
                        "入团指南",
                        joinPageContents(repository.getJoinGuide()),
                        "join_guide",
                        0,
                        "团务知识");
                break;
            default:
                break;
        }
    }

    /**
     * Same joining as AffairsActivity.joinPageContents: title, blank line, content, with a blank
     * line between pages, so both paths produce identical text.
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

    private boolean onItemLongClick(BaseQuickAdapter baseAdapter, View view, int position) {
        CollectModel collect = adapter.getItemOrNull(position);
        if (collect != null) {
            confirmCancelCollect(collect);
        }
        // 返回 true 表示事件已处理，避免长按同时触发点击
        return true;
    }

    /**
     * The row is deleted only on the confirm action. loadCollects then re-queries the whole table
     * instead of removing one adapter item, which also updates the empty state.
     */
    private void confirmCancelCollect(CollectModel collect) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(mContext);
        builder.setTitle("取消收藏");
        builder.setMessage("取消收藏该内容？");
        builder.addAction("取消", (dialog, index) -> dialog.dismiss());
        builder.addAction("确定", (dialog, index) -> {
            dialog.dismiss();
            // LitePal deletes this row by its stored id.
            collect.delete();
            loadCollects();
            showToast("已取消收藏");
        });
        builder.create().show();
    }
}
