/*
 * Binds the course detail screen's views: the constructor looks up each of seven required views by
 * id inside source and stores it, cast to the requested class, in the matching field of the target
 * activity.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tfesv.rythy.rtyhd.R;

public class CourseDetailActivity_ViewBinding implements Unbinder {
    /**
     * Each lookup throws when source has no view with that id, using the quoted field name in its
     * message, so the layout must hold all seven ids before the activity can use these fields.
     */
    public CourseDetailActivity_ViewBinding(CourseDetailActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvReadTime = Utils.findRequiredViewAsType(source, R.id.tv_read_time, "field 'tvReadTime'", TextView.class);
        target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
        target.tvChapterHeader = Utils.findRequiredViewAsType(source, R.id.tv_chapter_header, "field 'tvChapterHeader'", TextView.class);
        target.rvChapter = Utils.findRequiredViewAsType(source, R.id.rv_chapter, "field 'rvChapter'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
