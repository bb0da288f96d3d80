/*
 * Searches the courses and articles held by ContentRepository for a keyword, ignoring case, and
 * lists the matches. A search runs from the search button or from the keyboard's search action;
 * performSearch fills the adapter, and showEmptyMessage switches between the result list and a
 * message label. Tapping a result opens the course detail screen or the article reader.
 */
package tai.mengzhu.circle.activty;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tfesv.rythy.rtyhd.R;

import java.util.ArrayList;
import java.util.List;

import tai.mengzhu.circle.adapter.SearchResultAdapter;
import tai.mengzhu.circle.ad.BaseActivity;
import tai.mengzhu.circle.data.ContentRepository;
import tai.mengzhu.circle.entity.content.Article;
import tai.mengzhu.circle.entity.content.Course;

/**
 * 全盘搜索：在课程标题/描述、文章标题/摘要中按关键字检索。
 */
public class SearchActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_result)
    RecyclerView rvResult;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Holds SearchItem entries whose type field selects a course (0) or an article (1).
     */
    private SearchResultAdapter resultAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void init() {
        topBar.setTitle("搜索");
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn)
                .setOnClickListener(this::onBackClicked);

        rvResult.setLayoutManager(new LinearLayoutManager(context));
        resultAdapter = new SearchResultAdapter();
        rvResult.setAdapter(resultAdapter);
        resultAdapter.setOnItemClickListener(this::onResultClicked);

        etSearch.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));

        // Before any search the label shows a hint and the list is hidden.
        showEmptyMessage("输入关键词搜索课程和文章");
    }

    private void onBackClicked(View view) {
        finish();
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is handled and consumed; returning false leaves other
        // actions to their default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            performSearch();
            return true;
        }
        return false;
    }

    private void onResultClicked(BaseQuickAdapter adapter, View view, int position) {
        // getItemOrNull gives null for a position with no item, and the tap is then ignored.
        SearchResultAdapter.SearchItem item = resultAdapter.getItemOrNull(position);
        if (item == null) {
            return;
        }
        if (item.type == 0) {
            CourseDetailActivity.start(context, item.course.getId());
        } else {
            Article article = item.article;
            // Articles open in TextReaderActivity with their title, content, the article tag, id
            // and category.
            TextReaderActivity.start(context, article.getTitle(), article.getContent(), "article",
                    article.getId(), article.getCategory());
        }
    }

    @OnClick(R.id.btn_search)
    public void onSearchClicked(View view) {
        performSearch();
    }

    private void performSearch() {
        // Input is trimmed and then lowercased once, so "  Java " becomes "java" and matches a
        // title such as "JavaScript Basics".
        String keyword = etSearch.getText().toString().trim();
        // Blank input only shows a toast and leaves the previous results in place.
        if (TextUtils.isEmpty(keyword)) {
            showToast("请输入搜索关键词");
            return;
        }
        String lowerKeyword = keyword.toLowerCase();
        List<SearchResultAdapter.SearchItem> list = new ArrayList<>();

        // 课程
        for (Course c : ContentRepository.getInstance().getCourses()) {
            if (containsIgnoreCase(c.getTitle(), lowerKeyword)
                    || containsIgnoreCase(c.getIntro(), lowerKeyword)) {
                SearchResultAdapter.SearchItem item = new SearchResultAdapter.SearchItem();
                item.type = 0;
                item.course = c;
                list.add(item);
            }
        }
        // 文章
        for (Article a : ContentRepository.getInstance().getArticles()) {
            // Articles match on their title or on getIntro().
            if (containsIgnoreCase(a.getTitle(), lowerKeyword) || containsIgnoreCase(a.getIntro(), lowerKeyword)) {
                SearchResultAdapter.SearchItem item = new SearchResultAdapter.SearchItem();
                item.type = 1;
                item.article = a;
                list.add(item);
            }
        }

        // setList replaces any earlier results.
        resultAdapter.setList(list);
        if (list.isEmpty()) {
            showEmptyMessage("未找到相关内容，换个关键词试试～");
        } else {
            // An empty message hides the label and shows the list.
            showEmptyMessage("");
        }
    }

    private boolean containsIgnoreCase(String text, String keyword) {
        // keyword must already be lowercase; a null text never matches.
        return text != null && text.toLowerCase().contains(keyword);
    }

    private void showEmptyMessage(String msg) {
        boolean show = !TextUtils.isEmpty(msg);
        if (show)
            tvEmpty.setText(msg);
        tvEmpty.setVisibility(show ? View.VISIBLE : View.GONE);
        rvResult.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }
}
