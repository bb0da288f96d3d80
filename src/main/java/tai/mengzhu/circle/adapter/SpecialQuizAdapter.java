/*
 * Lists special quiz names as plain strings in item_special_quiz rows, each with the same count
 * and points text.
 */
package tai.mengzhu.circle.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tfesv.rythy.rtyhd.R;

public class SpecialQuizAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SpecialQuizAdapter() { super(R.layout.item_special_quiz); }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_name, item);
        // These two texts are fixed and do not depend on the item.
        holder.setText(R.id.tv_count, "10道题");
        holder.setText(R.id.tv_points, "+5积分");
    }
}
