/*
 * Fills WrongBookActivity's four view fields from the inflated layout and connects the redo button
 * to onRedoClicked through a debouncing listener that ignores rapid repeat taps. The redo button
 * is not stored on the activity; only this binding keeps a reference to it, so that unbind can
 * remove the listener.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tfesv.rythy.rtyhd.R;

public class WrongBookActivity_ViewBinding implements Unbinder {
    /**
     * The only reference to the redo button; it is held just for unbind.
     */
    private View redoButtonView;

    public WrongBookActivity_ViewBinding(WrongBookActivity target, View view) {
        target.topBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.tvCount = Utils.findRequiredViewAsType(view, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", RecyclerView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(view, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        // Looked up without a cast because it serves only as a click target.
        View view2 = Utils.findRequiredView(view, R.id.btn_redo, "method 'onRedoClicked'");
        redoButtonView = view2;
        redoButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onRedoClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        redoButtonView.setOnClickListener(null);
        redoButtonView = null;
    }
}
