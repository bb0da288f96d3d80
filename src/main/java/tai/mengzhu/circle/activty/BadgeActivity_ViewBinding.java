/*
 * Assigns BadgeActivity's top bar, count text and badge grid by required id lookups; no listeners
 * are attached.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tfesv.rythy.rtyhd.R;

public class BadgeActivity_ViewBinding implements Unbinder {

    public BadgeActivity_ViewBinding(BadgeActivity badgeActivity, View view) {
        badgeActivity.topBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        badgeActivity.tvCount = Utils.findRequiredViewAsType(view, R.id.tv_count, "field 'tvCount'", TextView.class);
        badgeActivity.rvBadge = Utils.findRequiredViewAsType(view, R.id.rv_badge, "field 'rvBadge'", RecyclerView.class);
    }

    /**
     * Empty because the constructor keeps no views or listeners in this object.
     */
    @Override
    public void unbind() {
    }
}
