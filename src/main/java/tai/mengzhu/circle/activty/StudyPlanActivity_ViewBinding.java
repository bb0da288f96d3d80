/*
 * Fills StudyPlanActivity's annotated view fields from the inflated layout and routes taps on the
 * add button to its onClick, through a debouncing listener that ignores rapid repeat taps. Each
 * lookup fails with the quoted description if the view is missing. unbind removes the one listener
 * this class installs.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tfesv.rythy.rtyhd.R;

public class StudyPlanActivity_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind can remove the click listener.
     */
    private View btnAddView;

    public StudyPlanActivity_ViewBinding(StudyPlanActivity target, View view) {
        target.topBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.rvPlan = Utils.findRequiredViewAsType(view, R.id.rv_plan, "field 'rvPlan'", RecyclerView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(view, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        // The add button is looked up once and then used both to fill the btnAdd field and as the
        // click target.
        View view2 = Utils.findRequiredView(view, R.id.btn_add, "field 'btnAdd' and method 'onClick'");
        target.btnAdd = Utils.castView(view2, R.id.btn_add, "field 'btnAdd'", Button.class);
        btnAddView = view2;
        btnAddView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        btnAddView.setOnClickListener(null);
        btnAddView = null;
    }
}
