/*
 * Lists historical events from the shared repository and opens a tapped event's text in the reader
 * screen. The adapter is kept in a field so the click handler can fetch the event at the tapped
 * position.
 */
package tai.mengzhu.circle.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tfesv.rythy.rtyhd.R;

import tai.mengzhu.circle.ad.BaseActivity;
import tai.mengzhu.circle.adapter.HistoryAdapter;
import tai.mengzhu.circle.data.ContentRepository;
import tai.mengzhu.circle.entity.content.HistoryEvent;

public class HistoryListActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;

    private HistoryAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_list;
    }

    @Override
    protected void init() {
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn)
                .setOnClickListener(this::onBackClicked);
        topBar.setTitle("团史大事记");

        rvHistory.setLayoutManager(new LinearLayoutManager(context));
        adapter = new HistoryAdapter();
        rvHistory.setAdapter(adapter);
        adapter.setList(ContentRepository.getInstance().getHistory());
        adapter.setOnItemClickListener(this::onItemClicked);
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void onItemClicked(BaseQuickAdapter quickAdapter, View v, int position) {
        // getItemOrNull returns null for a position with no item, and then the tap does nothing.
        HistoryEvent event = adapter.getItemOrNull(position);
        if (event != null) {
            // The reader gets the year and title joined by a space, the detail text, the type
            // "history", and position + 1 as the content id, so the first event gets id 1 and the
            // third gets id 3.
            TextReaderActivity.start(context,
                    event.getYear() + " " + event.getTitle(),
                    event.getDetail(), "history", position + 1, "团史学习");
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, HistoryListActivity.class));
    }
}
