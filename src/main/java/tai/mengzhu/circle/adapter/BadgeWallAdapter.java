/*
 * Draws the badge wall: the icon is found by key, and icon alpha, name colour and the description
 * line all change with BadgeManager.hasBadge. Unlocked badges show full colour and a green 已解锁;
 * locked ones are dimmed and show the badge's own desc.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tfesv.rythy.rtyhd.R;

import tai.mengzhu.circle.util.BadgeManager;

public class BadgeWallAdapter extends BaseQuickAdapter<BadgeManager.BadgeDef, BaseViewHolder> {
    public BadgeWallAdapter() { super(R.layout.item_badge_wall); }

    @Override
    protected void convert(BaseViewHolder holder, BadgeManager.BadgeDef item) {
        ImageView ivBadge = holder.findView(R.id.iv_badge);
        String resName = "ic_badge_" + item.key;
        int resId = ivBadge.getContext().getResources()
                .getIdentifier(resName, "drawable", ivBadge.getContext().getPackageName());
        // A resource id of 0 means no ic_badge_ drawable matches this key, and the recycled image
        // is left in place.
        if (resId != 0) ivBadge.setImageResource(resId);

        boolean got = BadgeManager.hasBadge(item.key);
        ivBadge.setAlpha(got ? 1.0f : 0.3f);

        holder.setText(R.id.tv_name, item.name);
        // The name colour is set on both branches so a recycled row never keeps the colour of the
        // badge it showed before.
        holder.setTextColor(R.id.tv_name,
                ContextCompat.getColor(ivBadge.getContext(),
                        got ? R.color.text_main : R.color.text_hint));

        TextView tvDesc = holder.findView(R.id.tv_desc);
        // Unlocked badges replace the description with 已解锁 in green; locked badges show item.desc,
        // which tells the user what is needed.
        if (got) {
            tvDesc.setText("已解锁");
            tvDesc.setTextColor(ContextCompat.getColor(ivBadge.getContext(), R.color.success_green));
        } else {
            tvDesc.setText(item.desc);
            tvDesc.setTextColor(ContextCompat.getColor(ivBadge.getContext(), R.color.text_hint));
        }
    }
}
