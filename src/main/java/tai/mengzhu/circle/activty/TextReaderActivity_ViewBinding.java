/*
 * Binds the reader's top bar and its two text views from the inflated layout; each lookup fails
 * with the quoted field description if the view is missing.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tfesv.rythy.rtyhd.R;

public class TextReaderActivity_ViewBinding implements Unbinder {
    public TextReaderActivity_ViewBinding(TextReaderActivity target, View view) {
        target.topBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.tvContentTitle = Utils.findRequiredViewAsType(view, R.id.tv_content_title, "field 'tvContentTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    /**
     * Nothing to release, because this binding installs no listeners and keeps no view references.
     */
    @Override
    public void unbind() {
    }
}
