/*
 * Fills the home page course grid with each Course's category, title, read time and chapter count.
 */
package tai.mengzhu.circle.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tfesv.rythy.rtyhd.R;

import tai.mengzhu.circle.entity.content.Course;

/** 首页课程网格 */
public class HomeCourseAdapter extends BaseQuickAdapter<Course, BaseViewHolder> {
    public HomeCourseAdapter() { super(R.layout.item_home_course); }

    @Override
    protected void convert(BaseViewHolder holder, Course item) {
        holder.setText(R.id.tv_category, item.getCategory());
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_read_time, item.getReadTime());
        // A null chapter list leaves the count blank, while an empty list shows 0个章节.
        holder.setText(R.id.tv_chapter_count,
                item.getChapters() != null ? item.getChapters().size() + "个章节" : "");
    }
}
