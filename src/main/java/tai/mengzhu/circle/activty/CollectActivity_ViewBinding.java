package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tfesv.rythy.rtyhd.R;

public class CollectActivity_ViewBinding implements Unbinder {

    /**
     * Binds by id only; rv_collect and tv_empty must both exist, because loadCollects toggles
     * each.
     */
    public CollectActivity_ViewBinding(CollectActivity collectActivity, View view) {
        collectActivity.topBar = c_2.c(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        collectActivity.rvCollect = c_2.c(view, R.id.rv_collect, "field 'rvCollect'", RecyclerView.class);
        collectActivity.tvEmpty = c_2.c(view, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    }
}
