/*
 * Adds even gaps between the cells of a grid RecyclerView and gives the first headerCount adapter
 * positions no offset. Spacing is given in dp and converted to pixels once, at construction.
 */
package tai.mengzhu.circle.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import tai.mengzhu.circle.App;
import tai.mengzhu.circle.util.DimenUtils;

/**
 * 网格间距装饰器（支持头部）
 */
public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;

    private int headerCount;

    private final int verticalSpacing;

    private final int horizontalSpacing;

    public GridSpacingItemDecoration(int spanCount, int verticalSpacing, int horizontalSpacing) {
        this(spanCount, verticalSpacing, horizontalSpacing, 0);
    }

    public GridSpacingItemDecoration(int spanCount, int verticalSpacing, int horizontalSpacing, int headerCount) {
        this.spanCount = spanCount;
        this.verticalSpacing = DimenUtils.dp2px(App.getContext(), verticalSpacing);
        this.horizontalSpacing = DimenUtils.dp2px(App.getContext(), horizontalSpacing);
        this.headerCount = headerCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        // A view with no adapter position reports -1 here, which falls under the header check
        // below whenever headerCount is at least 0, so it gets no offset.
        int position = parent.getChildAdapterPosition(view);

        // 头部不受影响
        if (position < headerCount) {
            outRect.set(0, 0, 0, 0);
            return;
        }

        int adjustedPosition = position - headerCount;

        // Splits the horizontal spacing so every cell gives up the same width. With 3 columns and
        // 30 px, the columns get left/right offsets of 0/20, 10/10 and 20/0, leaving 30 px between
        // neighbours and none at the outer edges.
        int column = (adjustedPosition % spanCount);
        outRect.left = column * horizontalSpacing / spanCount;
        outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;

        // Only rows after the first grid row get top spacing, so the first row sits flush under
        // the headers.
        if (adjustedPosition >= spanCount) {
            outRect.top = verticalSpacing;
        }
    }
}
