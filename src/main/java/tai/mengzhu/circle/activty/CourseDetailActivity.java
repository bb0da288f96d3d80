/*
 * Shows one course found by the id in the launching intent, with its header fields and chapter
 * list. Tapping a chapter opens TextReaderActivity with type "chapter" and the course id as
 * content id. On each resume, LearningRecordModel rows with that type and id are gathered, and the
 * "course" badge unlocks once the number of distinct recorded titles reaches the chapter count. If
 * the course is not found, init shows a toast and finishes with course left null, which the resume
 * check tolerates.
 */
package tai.mengzhu.circle.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tfesv.rythy.rtyhd.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.litepal.LitePal;

import tai.mengzhu.circle.ad.BaseActivity;
import tai.mengzhu.circle.adapter.ChapterAdapter;
import tai.mengzhu.circle.data.ContentRepository;
import tai.mengzhu.circle.entity.content.Course;
import tai.mengzhu.circle.entity.db.LearningRecordModel;
import tai.mengzhu.circle.util.BadgeManager;

public class CourseDetailActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_read_time)
    TextView tvReadTime;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.tv_chapter_header)
    TextView tvChapterHeader;
    @BindView(R.id.rv_chapter)
    RecyclerView rvChapter;

    private Course course;

    /**
     * The "courseId" key must match the one read in init.
     */
    public static void start(Context context, long courseId) {
        Intent intent = new Intent(context, CourseDetailActivity.class);
        intent.putExtra("courseId", courseId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_detail;
    }

    @Override
    protected void init() {
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn)
                .setOnClickListener(v -> onBackClick(v));

        // A missing extra yields 0, and findCourse then decides whether any course matches it.
        long courseId = getIntent().getLongExtra("courseId", 0L);
        course = ContentRepository.getInstance().findCourse(courseId);
        if (course == null) {
            showToast("课程不存在");
            finish();
            // Returning skips all view setup. onResume still runs, which is why
            // checkChaptersCompleted tests course for null.
            return;
        }

        topBar.setTitle("课程详情");
        tvCategory.setText(course.getCategory());
        tvTitle.setText(course.getTitle());
        tvReadTime.setText(course.getReadTime());
        tvIntro.setText(course.getIntro());
        // A course with five chapters shows "课程章节（共5章）".
        tvChapterHeader.setText("课程章节（共" + course.getChapters().size() + "章）");

        rvChapter.setLayoutManager(new LinearLayoutManager(mContext));
        rvChapter.setNestedScrollingEnabled(false);
        ChapterAdapter adapter = new ChapterAdapter();
        rvChapter.setAdapter(adapter);
        adapter.setList(course.getChapters());
        adapter.setOnItemClickListener((baseAdapter, view, position) ->
                onChapterClick(adapter, baseAdapter, view, position));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 返回课程详情时重新检查课程完成徽章（完成本课程所有章节后才算课程完结）
        checkChaptersCompleted();
    }

    /**
     * Records are matched by the course id as a string, because onChapterClick passes the course
     * id, not a chapter id. The set collapses repeated titles. For example, with 4 chapters,
     * records titled A, A, B, C give 3 < 4 and no badge, and adding D gives 4 and unlocks it. An
     * empty or missing chapter list returns early.
     */
    private void checkChaptersCompleted() {
        if (course == null || course.getChapters() == null
                || course.getChapters().isEmpty()) {
            return;
        }
        long courseId = course.getId();
        List<LearningRecordModel> records = LitePal.where(
                        "contentType = ? and contentId = ?",
                        "chapter", String.valueOf(courseId))
                .find(LearningRecordModel.class);

        Set<String> learnedTitles = new HashSet<>();
        for (LearningRecordModel r : records) {
            learnedTitles.add(r.getTitle());
        }
        if (learnedTitles.size() >= course.getChapters().size()) {
            BadgeManager.unlockBadge(getApplicationContext(), "course");
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * The chapter is told apart only by the title passed, which is the course title and the
     * chapter title joined by "·"; the content id stays the course id.
     */
    private void onChapterClick(ChapterAdapter adapter,
                                BaseQuickAdapter baseAdapter, View view, int position) {
        Course.Chapter chapter = adapter.getItemOrNull(position);
        TextReaderActivity.start(mContext,
                course.getTitle() + "·" + chapter.getTitle(),
                chapter.getContent(),
                "chapter",
                course.getId(),
                course.getCategory());
    }
}
