/*
 * Binds each Guide's date and title into an item_guide row; there is no other logic.
 */
package tai.mengzhu.circle.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tfesv.rythy.rtyhd.R;

import tai.mengzhu.circle.entity.content.Guide;

public class GuideAdapter extends BaseQuickAdapter<Guide, BaseViewHolder> {
    public GuideAdapter() { super(R.layout.item_guide); }

    @Override
    protected void convert(BaseViewHolder holder, Guide item) {
        holder.setText(R.id.tv_date, item.getDate());
        holder.setText(R.id.tv_title, item.getTitle());
    }
}
