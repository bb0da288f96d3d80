/*
 * Assigns CollectActivity's top bar, list and empty-state text through required id lookups, with
 * no listeners attached.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tfesv.rythy.rtyhd.R;

public class CollectActivity_ViewBinding implements Unbinder {

    public CollectActivity_ViewBinding(CollectActivity collectActivity, View view) {
        collectActivity.topBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        collectActivity.rvCollect = Utils.findRequiredViewAsType(view, R.id.rv_collect, "field 'rvCollect'", RecyclerView.class);
        collectActivity.tvEmpty = Utils.findRequiredViewAsType(view, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    }

    /**
     * Nothing to release, since the constructor stores no views or listeners here.
     */
    @Override
    public void unbind() {
    }
}
