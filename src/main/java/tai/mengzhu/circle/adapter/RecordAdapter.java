/*
 * Shows learning records in item_record rows, with a type tag from the content type key, the
 * title, and one line that joins the formatted creation time to the formatted duration. Both
 * formats come from DateUtils.
 */
package tai.mengzhu.circle.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tfesv.rythy.rtyhd.R;

import tai.mengzhu.circle.entity.db.LearningRecordModel;
import tai.mengzhu.circle.util.DateUtils;

public class RecordAdapter extends BaseQuickAdapter<LearningRecordModel, BaseViewHolder> {
    public RecordAdapter() { super(R.layout.item_record); }

    /**
     * Chapter records use the "chapter" key, unlike "course" in collections; null or unknown types
     * show "学习".
     */
    private String typeLabel(String type) {
        if (type == null) return "学习";
        switch (type) {
            case "constitution": return "团章";
            case "article": return "文章";
            case "guide": return "导读";
            case "topic": return "专题";
            case "history": return "团史";
            case "join_guide": return "入团指南";
            case "chapter": return "课程";
            default: return "学习";
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, LearningRecordModel item) {
        TextView tvType = holder.findView(R.id.tv_type);
        // The tag text depends only on getContentType; any type not in typeLabel gets the 学习
        // fallback.
        tvType.setText(typeLabel(item.getContentType()));
        holder.setText(R.id.tv_title, item.getTitle());
        // The line is the DateUtils date-time string, then " · 学了 ", then the DateUtils duration
        // string, all on one row.
        holder.setText(R.id.tv_time, DateUtils.formatDateTime(item.getCreateTime())
                + " · 学了 " + DateUtils.formatDuration(item.getDuration()));
    }
}
