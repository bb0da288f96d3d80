/*
 * Binds a StudyFragment to its inflated layout. The constructor looks up each required view by id,
 * casts it and stores it on the fragment's fields. For nine clickable views it attaches a
 * debouncing listener that forwards the click to the fragment's single onClick method. Those nine
 * views are also kept in this object's private fields so that unbind can later detach their
 * listeners. The constructor needs a layout that contains every listed id, and unbind clears only
 * this object's references, not the fragment's fields.
 */
package tai.mengzhu.circle.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.tfesv.rythy.rtyhd.R;

public class StudyFragment_ViewBinding implements Unbinder {
    /**
     * Each field holds one clickable view between construction and unbind; unbind reads them to
     * remove the listeners, then sets each back to null.
     */
    private View layoutSearchView;
    private View tvPlanContinueView;
    private View entryGuideView;
    private View entryConstitutionView;
    private View entryHistoryView;
    private View entryBadgeView;
    private View entryRecordView;
    private View entryCollectView;
    private View entryPlanView;

    public StudyFragment_ViewBinding(final StudyFragment target, View view) {
        target.flFeed = Utils.findRequiredViewAsType(view, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        target.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        // findRequiredView throws if the id is absent, and the description string is used in that
        // error. This view is both stored on the fragment and wired for clicks, so it is looked up
        // once and then cast.
        View view2 = Utils.findRequiredView(view, R.id.layout_search, "field 'layoutSearch' and method 'onClick'");
        // castView checks that the view found above is a LinearLayout, so a layout change to
        // another widget type fails here rather than at first use.
        target.layoutSearch = Utils.castView(view2, R.id.layout_search, "field 'layoutSearch'", LinearLayout.class);
        this.layoutSearchView = view2;
        // DebouncingOnClickListener drops a click that comes in while an earlier one is still
        // being handled, so a quick double tap reaches onClick once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                // All nine listeners call the same onClick with the tapped view, so the fragment
                // must tell them apart by the view's id.
                target.onClick(p);
            }
        });
        target.tabSegment = Utils.findRequiredViewAsType(view, R.id.tab_segment, "field 'tabSegment'", QMUITabSegment.class);
        target.planCard = Utils.findRequiredViewAsType(view, R.id.plan_card, "field 'planCard'", LinearLayout.class);
        target.tvPlanTitle = Utils.findRequiredViewAsType(view, R.id.tv_plan_title, "field 'tvPlanTitle'", TextView.class);
        target.tvPlanProgress = Utils.findRequiredViewAsType(view, R.id.tv_plan_progress, "field 'tvPlanProgress'", TextView.class);
        View view3 = Utils.findRequiredView(view, R.id.tv_plan_continue, "field 'tvPlanContinue' and method 'onClick'");
        target.tvPlanContinue = Utils.castView(view3, R.id.tv_plan_continue, "field 'tvPlanContinue'", TextView.class);
        this.tvPlanContinueView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onClick(p);
            }
        });
        target.affairsContainer = Utils.findRequiredViewAsType(view, R.id.affairs_container, "field 'affairsContainer'", LinearLayout.class);
        target.mineContainer = Utils.findRequiredViewAsType(view, R.id.mine_container, "field 'mineContainer'", LinearLayout.class);
        target.rvContent = Utils.findRequiredViewAsType(view, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        // The entry views are bound only for clicks and are never assigned to fragment fields;
        // this binding holds their only reference here.
        View view4 = Utils.findRequiredView(view, R.id.entry_guide, "method 'onClick'");
        this.entryGuideView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onClick(p);
            }
        });
        View view5 = Utils.findRequiredView(view, R.id.entry_constitution, "method 'onClick'");
        this.entryConstitutionView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onClick(p);
            }
        });
        View view6 = Utils.findRequiredView(view, R.id.entry_history, "method 'onClick'");
        this.entryHistoryView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onClick(p);
            }
        });
        View view7 = Utils.findRequiredView(view, R.id.entry_badge, "method 'onClick'");
        this.entryBadgeView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onClick(p);
            }
        });
        View view8 = Utils.findRequiredView(view, R.id.entry_record, "method 'onClick'");
        this.entryRecordView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onClick(p);
            }
        });
        View view9 = Utils.findRequiredView(view, R.id.entry_collect, "method 'onClick'");
        this.entryCollectView = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onClick(p);
            }
        });
        View view10 = Utils.findRequiredView(view, R.id.entry_plan, "method 'onClick'");
        this.entryPlanView = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onClick(p);
            }
        });
    }

    /**
     * Calling unbind twice does nothing harmful: the first call nulls every field, so the second
     * call's loop skips all nine entries.
     */
    @Override
    public void unbind() {
        // Detach the click listeners and drop the held views
        View[] clickViews = {layoutSearchView, tvPlanContinueView, entryGuideView, entryConstitutionView,
                entryHistoryView, entryBadgeView, entryRecordView, entryCollectView, entryPlanView};
        for (View clickView : clickViews) {
            // The null check skips any slot that is already null, for example after an earlier
            // unbind.
            if (clickView != null) {
                clickView.setOnClickListener(null);
            }
        }
        // Clearing the references stops this binding from keeping the view hierarchy reachable
        // after the fragment's views are destroyed.
        layoutSearchView = null;
        tvPlanContinueView = null;
        entryGuideView = null;
        entryConstitutionView = null;
        entryHistoryView = null;
        entryBadgeView = null;
        entryRecordView = null;
        entryCollectView = null;
        entryPlanView = null;
    }
}
