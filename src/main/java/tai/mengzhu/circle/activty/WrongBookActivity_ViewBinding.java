package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c_2;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tfesv.rythy.rtyhd.R;

/**
 * Binds the views of WrongBookActivity and routes clicks on the redo button to onRedoClicked.
 */
public class WrongBookActivity_ViewBinding implements Unbinder {
    private View redoButtonView;

    public WrongBookActivity_ViewBinding(WrongBookActivity target, View view) {
        target.topBar = c_2.c(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.tvCount = c_2.c(view, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.rv = c_2.c(view, R.id.rv, "field 'rv'", RecyclerView.class);
        target.tvEmpty = c_2.c(view, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        // The redo button has no field; it is bound only to attach the click handler, and it must
        // exist in the layout.
        View view2 = c_2.b(view, R.id.btn_redo, "method 'onRedoClicked'");
        // Kept so the listener can be cleared when unbinding.
        redoButtonView = view2;
        redoButtonView.setOnClickListener(new b() {
            @Override
            public void a(View view) {
                target.onRedoClicked(view);
            }
        });
    }
}
