/*
 * Connects an AffairsActivity to its inflated layout. It looks up topBar and rvTopic by id and
 * assigns them to the activity's package-visible fields. It also attaches a debouncing click
 * listener to each of the three cards, and every listener forwards to the activity's onClick. The
 * card views are kept in fields only so that unbind can detach their listeners and drop the
 * references; unbind dereferences them without null checks, so it expects one call after
 * construction.
 */
package tai.mengzhu.circle.activty;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tfesv.rythy.rtyhd.R;

public class AffairsActivity_ViewBinding implements Unbinder {
    private View cardConstitutionView;
    private View cardHistoryView;
    private View cardGuideView;

    public AffairsActivity_ViewBinding(AffairsActivity affairsActivity, View view) {
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted string only labels the failing member in that error.
        affairsActivity.topBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        affairsActivity.rvTopic = Utils.findRequiredViewAsType(view, R.id.rv_topic, "field 'rvTopic'", RecyclerView.class);
        View cardConstitutionView2 = Utils.findRequiredView(view, R.id.card_constitution, "method 'onClick'");
        this.cardConstitutionView = cardConstitutionView2;
        // ButterKnife's DebouncingOnClickListener suppresses rapid repeated clicks before doClick
        // forwards the view to onClick, where its id selects the action.
        cardConstitutionView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                affairsActivity.onClick(p0);
            }
        });
        View cardHistoryView2 = Utils.findRequiredView(view, R.id.card_history, "method 'onClick'");
        this.cardHistoryView = cardHistoryView2;
        cardHistoryView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                affairsActivity.onClick(p0);
            }
        });
        View cardGuideView2 = Utils.findRequiredView(view, R.id.card_guide, "method 'onClick'");
        this.cardGuideView = cardGuideView2;
        cardGuideView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                affairsActivity.onClick(p0);
            }
        });
    }

    /**
     * Detaches each card's listener, which holds the activity, then clears the stored view.
     */
    @Override
    public void unbind() {
        cardConstitutionView.setOnClickListener(null);
        cardConstitutionView = null;
        cardHistoryView.setOnClickListener(null);
        cardHistoryView = null;
        cardGuideView.setOnClickListener(null);
        cardGuideView = null;
    }
}
