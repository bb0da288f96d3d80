package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c_2;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tfesv.rythy.rtyhd.R;

/**
 * Binds SearchActivity fields and routes the search button to onSearchClicked. The button has no
 * field, only a listener.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  private View viewBtnSearch;

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    target.topBar = c_2.c(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.etSearch = c_2.c(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rvResult = c_2.c(source, R.id.rv_result, "field 'rvResult'", RecyclerView.class);
    target.tvEmpty = c_2.c(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    View view;
    view = c_2.b(source, R.id.btn_search, "method 'onSearchClicked'");
    viewBtnSearch = view;
    view.setOnClickListener(new b() {
      @Override
      public void a(View v) {
        target.onSearchClicked(v);
      }
    });
  }

  /**
   * Clears the search button listener and drops the reference so the activity is not held after
   * unbinding.
   */
  @Override
  public void unbind() {
    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;
  }
}
