/*
 * Lists BadgeManager badge definitions, each with an icon looked up by key, its name, and a locked
 * or unlocked label taken from BadgeManager.hasBadge.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tfesv.rythy.rtyhd.R;

import tai.mengzhu.circle.util.BadgeManager;

public class BadgeAdapter extends BaseQuickAdapter<BadgeManager.BadgeDef, BaseViewHolder> {
    public BadgeAdapter() {
        super(R.layout.item_badge);
    }

    @Override
    protected void convert(BaseViewHolder holder, BadgeManager.BadgeDef item) {
        ImageView ivBadge = holder.findView(R.id.iv_badge);
        String name = "ic_badge_" + item.key;
        // The drawable is looked up by the name ic_badge_ plus the key, e.g. key first gives
        // ic_badge_first. getIdentifier returns 0 when no such drawable exists, and the view then
        // keeps its previous image.
        int resId = ivBadge.getContext().getResources().getIdentifier(name, "drawable", ivBadge.getContext().getPackageName());
        if (resId != 0) ivBadge.setImageResource(resId);

        // 未解锁置灰
        boolean got = BadgeManager.hasBadge(item.key);
        // Alpha is set on every bind, not only for locked badges, because a recycled row may still
        // carry 0.3 from an earlier item.
        ivBadge.setAlpha(got ? 1.0f : 0.3f);

        holder.setText(R.id.tv_name, item.name);
        holder.setText(R.id.tv_state, got ? "已解锁" : "未解锁");
    }
}
