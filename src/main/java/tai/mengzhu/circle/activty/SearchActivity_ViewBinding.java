/*
 * Binds SearchActivity's top bar, search field, result list and empty label, and routes clicks on
 * the search button to onSearchClicked; unbind detaches that listener again.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tfesv.rythy.rtyhd.R;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can remove the search button's listener.
   */
  private View viewBtnSearch;

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rvResult = Utils.findRequiredViewAsType(source, R.id.rv_result, "field 'rvResult'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    View view;
    // The search button has no field of its own, so it is looked up only to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onSearchClicked'");
    viewBtnSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;
  }
}
