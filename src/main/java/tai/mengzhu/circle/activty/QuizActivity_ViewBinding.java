/*
 * Connects QuizActivity's view fields to views found under the given root and sends clicks on the
 * previous, confirm and next buttons to onViewClicked. The three button views are kept so that
 * unbind can detach their listeners.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tfesv.rythy.rtyhd.R;

public class QuizActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can clear the listener set on each button.
   */
  private View viewBtnPrev;

  private View viewBtnConfirm;

  private View viewBtnNext;

  /**
   * Utils.findRequiredViewAsType binds plain fields; the three buttons are looked up with
   * Utils.findRequiredView, kept for unbind, and cast with Utils.castView.
   */
  public QuizActivity_ViewBinding(final QuizActivity target, View source) {
    // Each lookup fails with an error naming the quoted field if the id is absent from the layout.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.llOptions = Utils.findRequiredViewAsType(source, R.id.ll_options, "field 'llOptions'", LinearLayout.class);
    target.tvAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_analysis, "field 'tvAnalysis'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_prev, "field 'btnPrev' and method 'onViewClicked'");
    target.btnPrev = Utils.castView(view, R.id.btn_prev, "field 'btnPrev'", TextView.class);
    viewBtnPrev = view;
    // DebouncingOnClickListener filters clicks that arrive in quick succession before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the three button listeners and drops the references; the fields are null afterwards, so
   * this must run at most once.
   */
  @Override
  public void unbind() {
    viewBtnPrev.setOnClickListener(null);
    viewBtnPrev = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
