/*
 * Shows mixed search hits in item_search_result rows, each wrapped in a SearchItem whose type
 * chooses between the course and article fields. Courses get a red 课程 tag and articles a gold 文章
 * tag, with title plus category and read time below.
 */
package tai.mengzhu.circle.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tfesv.rythy.rtyhd.R;

import tai.mengzhu.circle.entity.content.Article;
import tai.mengzhu.circle.entity.content.Course;

/** 搜索结果列表适配 */
public class SearchResultAdapter extends BaseQuickAdapter<SearchResultAdapter.SearchItem, BaseViewHolder> {

    /**
     * Only one payload is read per item: type 0 reads only course, and any other value reads only
     * article, so the matching field must not be null.
     */
    public static class SearchItem {
        public int type;
        public Article article;
        public Course course;
    }

    public SearchResultAdapter() { super(R.layout.item_search_result); }

    @Override
    protected void convert(BaseViewHolder holder, SearchItem item) {
        TextView tvType = holder.findView(R.id.tv_type);
        // Both branches set the tag text, the background, the title and the info line, so a
        // recycled row never keeps values from the other kind.
        if (item.type == 0) {
            tvType.setText("课程");
            tvType.setBackgroundResource(R.drawable.shape_tag_red_light);
            holder.setText(R.id.tv_title, item.course.getTitle());
            holder.setText(R.id.tv_info, item.course.getCategory() + " · " + item.course.getReadTime());
        } else {
            tvType.setText("文章");
            tvType.setBackgroundResource(R.drawable.shape_tag_gold_light);
            holder.setText(R.id.tv_title, item.article.getTitle());
            holder.setText(R.id.tv_info, item.article.getCategory() + " · " + item.article.getReadTime());
        }
    }
}
