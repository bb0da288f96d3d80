/*
 * Lists a course's chapters in item_chapter rows, each with a two-digit sequence number and the
 * chapter title.
 */
package tai.mengzhu.circle.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tfesv.rythy.rtyhd.R;

import java.util.Locale;

import tai.mengzhu.circle.entity.content.Course;

/** 课程章节列表适配 */
public class ChapterAdapter extends BaseQuickAdapter<Course.Chapter, BaseViewHolder> {
    public ChapterAdapter() { super(R.layout.item_chapter); }

    @Override
    protected void convert(BaseViewHolder holder, Course.Chapter item) {
        TextView tvNum = holder.findView(R.id.tv_num);
        // The number comes from the item's list position: position 0 shows 01, position 11 shows
        // 12, and from position 99 on it prints three digits such as 100.
        tvNum.setText(String.format(Locale.getDefault(), "%02d", getItemPosition(item) + 1));
        holder.setText(R.id.tv_chapter_title, item.getTitle());
    }
}
