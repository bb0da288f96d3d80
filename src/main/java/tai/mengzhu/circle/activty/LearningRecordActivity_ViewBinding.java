/*
 * Binds the learning record screen's four views into the target activity by id and routes clicks
 * on the clear button to the activity's onClearClicked.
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

public class LearningRecordActivity_ViewBinding implements Unbinder {
    private View clearButton;

    public LearningRecordActivity_ViewBinding(LearningRecordActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.tvStat = Utils.findRequiredViewAsType(source, R.id.tv_stat, "field 'tvStat'", TextView.class);
        target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'rvRecord'", RecyclerView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        // Throws when btn_clear is missing from source; the description names the method it feeds.
        clearButton = Utils.findRequiredView(source, R.id.btn_clear, "method 'onClearClicked'");
        // DebouncingOnClickListener ignores further clicks until its re-enable task has run on the
        // main thread, so a fast double tap calls onClearClicked once.
        clearButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClearClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
