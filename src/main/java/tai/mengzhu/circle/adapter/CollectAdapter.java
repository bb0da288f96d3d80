/*
 * Shows saved items in item_collect rows, turning the content type key into a Chinese tag plus a
 * tag colour and filling in the title and subtitle.
 */
package tai.mengzhu.circle.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tfesv.rythy.rtyhd.R;

import tai.mengzhu.circle.entity.db.CollectModel;

public class CollectAdapter extends BaseQuickAdapter<CollectModel, BaseViewHolder> {
    public CollectAdapter() { super(R.layout.item_collect); }

    /**
     * Both null and any unlisted key, such as chapter, fall back to 内容; the course key maps to 课程.
     */
    private String typeLabel(String type) {
        if (type == null) return "内容";
        switch (type) {
            case "constitution": return "团章";
            case "course":       return "课程";
            case "history":      return "团史";
            case "article":      return "文章";
            case "guide":        return "导读";
            case "topic":        return "专题";
            case "join_guide":   return "入团指南";
            default:             return "内容";
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, CollectModel item) {
        TextView tvType = holder.findView(R.id.tv_type);
        // The label and the background are chosen from the same getContentType value, so an
        // article row gets 文章 on the gold tag and every other type gets the red tag.
        tvType.setText(typeLabel(item.getContentType()));
        // 文章用金色标签，其他用红色
        tvType.setBackgroundResource("article".equals(item.getContentType())
                ? R.drawable.shape_tag_gold_light : R.drawable.shape_tag_red_light);
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_sub, item.getSub());
    }
}
