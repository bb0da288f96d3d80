/*
 * Binds each Article to an item_article row of a BaseQuickAdapter list, filling in category and
 * title and putting the 预计阅读 prefix before the read time; the adapter keeps no state beyond the
 * library's data list.
 */
package tai.mengzhu.circle.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tfesv.rythy.rtyhd.R;

import tai.mengzhu.circle.entity.content.Article;

/** 文章列表（复用 BaseQuickAdapter） */
public class ArticleAdapter extends BaseQuickAdapter<Article, BaseViewHolder> {
    public ArticleAdapter() { super(R.layout.item_article); }

    @Override
    protected void convert(BaseViewHolder holder, Article item) {
        holder.setText(R.id.tv_category, item.getCategory());
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_read_time, "预计阅读 " + item.getReadTime());
    }
}
