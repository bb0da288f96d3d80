/*
 * Binds each Topic to item_topic with its title and description; click handling is attached by the
 * screen that owns the adapter.
 */
package tai.mengzhu.circle.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tfesv.rythy.rtyhd.R;

import tai.mengzhu.circle.entity.content.Topic;

public class TopicAdapter extends BaseQuickAdapter<Topic, BaseViewHolder> {

    public TopicAdapter() {
        super(R.layout.item_topic);
    }

    @Override
    protected void convert(BaseViewHolder helper, Topic model) {
        helper.setText(R.id.tv_title, model.getTitle());
        helper.setText(R.id.tv_desc, model.getDesc());
    }
}
