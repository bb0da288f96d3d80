/*
 * Shows the badge wall. A header gives the number of unlocked badges out of all badges defined in
 * BadgeManager.BADGES, and a three-column grid lists every defined badge. Both are built once in
 * init, so a badge unlocked while this screen stays open shows only after the activity is
 * recreated.
 */
package tai.mengzhu.circle.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tfesv.rythy.rtyhd.R;

import java.util.Arrays;
import java.util.List;

import tai.mengzhu.circle.ad.BaseActivity;
import tai.mengzhu.circle.adapter.BadgeWallAdapter;
import tai.mengzhu.circle.util.BadgeManager;

public class BadgeActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.rv_badge)
    RecyclerView rvBadge;

    public static void start(Context context) {
        Intent intent = new Intent(context, BadgeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_badge;
    }

    @Override
    protected void init() {
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn)
                .setOnClickListener(v -> onBackClick(v));
        topBar.setTitle("我的成就");

        // For example, 2 unlocked out of a 6-entry BADGES array reads "已解锁 2 / 6 枚徽章". The
        // unlocked count comes from BadgeManager.getUnlockedBadges(), separate from the array
        // length.
        tvCount.setText("已解锁 " + BadgeManager.getUnlockedBadges().size()
                + " / " + BadgeManager.BADGES.length + " 枚徽章");

        rvBadge.setLayoutManager(new GridLayoutManager(mContext, 3));
        BadgeWallAdapter adapter = new BadgeWallAdapter();
        rvBadge.setAdapter(adapter);
        // Every badge definition is passed, not only the unlocked ones. Arrays.asList wraps the
        // array as a fixed-size list.
        List<BadgeManager.BadgeDef> badges = Arrays.asList(BadgeManager.BADGES);
        adapter.setList(badges);
    }

    private void onBackClick(View view) {
        finish();
    }
}
