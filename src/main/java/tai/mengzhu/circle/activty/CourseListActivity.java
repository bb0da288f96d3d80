/*
 * Shows a list of courses, either those of the one category passed in the launching intent or
 * every course in the shared repository, and opens the detail screen for a tapped course.
 * startWithCategory writes the extra under the key "category" and init reads the same key, so the
 * two must stay in step.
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

import java.util.List;

import tai.mengzhu.circle.ad.BaseActivity;
import tai.mengzhu.circle.adapter.HomeCourseAdapter;
import tai.mengzhu.circle.data.ContentRepository;
import tai.mengzhu.circle.entity.content.Course;

public class CourseListActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.rv)
    RecyclerView rv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_list;
    }

    @Override
    protected void init() {
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn)
                .setOnClickListener(this::onBackClicked);

        // A null or empty extra means no filter, so the title falls back to a fixed heading and
        // the full course list is used. Any other value becomes both the title and the repository
        // filter.
        String category = getIntent().getStringExtra("category");
        if (category != null && !category.isEmpty()) {
            topBar.setTitle(category);
        } else {
            topBar.setTitle("全部课程");
        }

        List<Course> courses;
        if (category != null && !category.isEmpty()) {
            courses = ContentRepository.getInstance().findCoursesByCategory(category);
        } else {
            courses = ContentRepository.getInstance().getCourses();
        }

        rv.setLayoutManager(new LinearLayoutManager(context));
        HomeCourseAdapter adapter = new HomeCourseAdapter();
        rv.setAdapter(adapter);
        adapter.setList(courses);
        // The lambda passes the typed adapter along, so the handler can read a Course without
        // casting the library's raw adapter.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> onItemClicked(adapter, quickAdapter, view, position));
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void onItemClicked(HomeCourseAdapter courseAdapter, BaseQuickAdapter quickAdapter, View v, int position) {
        // position is the tapped row's index in the list handed to setList, so it maps straight to
        // that course.
        Course course = courseAdapter.getItemOrNull(position);
        CourseDetailActivity.start(context, course.getId());
    }

    /**
     * Pass a null or empty category to list all courses.
     */
    public static void startWithCategory(Context context, String category) {
        Intent intent = new Intent(context, CourseListActivity.class);
        intent.putExtra("category", category);
        context.startActivity(intent);
    }
}
