package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tfesv.rythy.rtyhd.R;

/**
 * Binds the title bar and the two text views of TextReaderActivity; it sets no click handlers.
 */
public class TextReaderActivity_ViewBinding implements Unbinder {
    public TextReaderActivity_ViewBinding(TextReaderActivity target, View view) {
        target.topBar = c_2.c(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.tvContentTitle = c_2.c(view, R.id.tv_content_title, "field 'tvContentTitle'", TextView.class);
        target.tvContent = c_2.c(view, R.id.tv_content, "field 'tvContent'", TextView.class);
    }
}
