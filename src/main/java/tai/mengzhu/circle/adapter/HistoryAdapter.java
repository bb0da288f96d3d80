/*
 * Fills item_history rows with a HistoryEvent's year, title and description, taken straight from
 * the getters.
 */
package tai.mengzhu.circle.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tfesv.rythy.rtyhd.R;

import tai.mengzhu.circle.entity.content.HistoryEvent;

public class HistoryAdapter extends BaseQuickAdapter<HistoryEvent, BaseViewHolder> {
    public HistoryAdapter() { super(R.layout.item_history); }

    @Override
    protected void convert(BaseViewHolder holder, HistoryEvent item) {
        holder.setText(R.id.tv_year, item.getYear());
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_desc, item.getDesc());
    }
}
