/*
 * Lists study plans stored through LitePal, newest id first, and lets the user create a plan,
 * check in once per day, view a plan's progress and delete it. Each change is written with a
 * LitePal save or delete and then followed by refreshList, which queries the whole table again and
 * hands the result to the adapter, so the list shows stored rows rather than in-memory edits. A
 * check-in appends today's date to the plan's JSON date array, updates the shared StudyStats
 * counters and may unlock badges through BadgeManager. The list is also reloaded in onResume, so
 * returning from another screen shows current data.
 */
package tai.mengzhu.circle.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.tfesv.rythy.rtyhd.R;

import java.util.List;

import org.json.JSONArray;
import org.litepal.LitePal;

import tai.mengzhu.circle.ad.BaseActivity;
import tai.mengzhu.circle.adapter.StudyPlanAdapter;
import tai.mengzhu.circle.entity.db.StudyPlanModel;
import tai.mengzhu.circle.util.BadgeManager;
import tai.mengzhu.circle.util.DateUtils;
import tai.mengzhu.circle.util.StudyStats;

public class StudyPlanActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.rv_plan)
    RecyclerView rvPlan;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.btn_add)
    Button btnAdd;

    /**
     * Created in init before the first refreshList call; refreshList and both click handlers
     * depend on it already being set.
     */
    private StudyPlanAdapter planAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, StudyPlanActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_study_plan;
    }

    @Override
    protected void init() {
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn)
                .setOnClickListener(v -> onBackClicked(v));
        topBar.setTitle("学习计划");

        rvPlan.setLayoutManager(new LinearLayoutManager(mContext));
        planAdapter = new StudyPlanAdapter();
        rvPlan.setAdapter(planAdapter);
        planAdapter.setOnItemClickListener((adapter, view, position) -> onPlanItemClick(adapter, view, position));
        planAdapter.setOnItemChildClickListener((adapter, view, position) -> onPlanChildClick(adapter, view, position));

        // Both init and onResume call refreshList, so on first display the table is queried twice;
        // each call only replaces the adapter's data.
        refreshList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshList();
    }

    @OnClick(R.id.btn_add)
    public void onClick(View v) {
        showCreateDialog();
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void onPlanItemClick(BaseQuickAdapter adapter, View view, int position) {
        // getItemOrNull can return null for a position that no longer exists, and showPlanDetail
        // returns early in that case.
        StudyPlanModel model = planAdapter.getItemOrNull(position);
        showPlanDetail(model);
    }

    private void onPlanChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the check button's child click leads to a check-in; clicks on any other child view
        // are ignored.
        if (view.getId() == R.id.btn_check) {
            StudyPlanModel model = planAdapter.getItemOrNull(position);
            checkIn(model);
        }
    }

    private void showCreateDialog() {
        QMUIDialog.CustomDialogBuilder builder = new QMUIDialog.CustomDialogBuilder(this);
        builder.setLayout(R.layout.dialog_layout_plan_edit);
        builder.setTitle("新建计划");
        builder.addAction("取消", (dialog, index) -> dialog.dismiss());
        builder.addAction("创建", (dialog, index) -> onCreateConfirmed(dialog, index));
        builder.show();
    }

    private void onCreateConfirmed(QMUIDialog dialog, int index) {
        createPlan(dialog);
    }

    /**
     * Reads the two dialog fields and validates them before saving. On a validation failure the
     * method returns before dismiss, so the dialog stays open with the user's input. For example,
     * days "0" shows the minimum-days message, while "abc", an empty field or "99999999999" (too
     * large for an int) throws NumberFormatException and shows the format message.
     */
    private void createPlan(QMUIDialog dialog) {
        EditText etTitle = dialog.findViewById(R.id.et_title);
        EditText etDays = dialog.findViewById(R.id.et_days);
        String title = etTitle.getText().toString().trim();
        String daysStr = etDays.getText().toString().trim();
        if (title.length() == 0) {
            showMessage("请输入计划标题");
            return;
        }
        int days;
        try {
            days = Integer.parseInt(daysStr);
            if (days < 1) {
                showMessage("目标天数至少为1天");
                return;
            }
        } catch (NumberFormatException e) {
            showMessage("请输入正确的目标天数");
            return;
        }
        StudyPlanModel model = new StudyPlanModel();
        model.setTitle(title);
        // The dialog has only title and days fields, so the content is filled with the title.
        model.setContent(title);
        model.setTargetDays(days);
        // Starting state: an empty JSON date array, status 0 until the target is reached, and an
        // empty last-check date.
        model.setCheckedDatesJson("[]");
        model.setCreateDate(DateUtils.today());
        model.setStatus(0);
        model.setLastCheckDate("");
        model.save();
        dialog.dismiss();
        refreshList();
        showMessage("创建成功");
    }

    /**
     * Duplicate check-ins are blocked by comparing today's date string with the stored ones. The
     * array is rebuilt by copying the old dates and appending today. Example: target 3 and stored
     * dates [d1, d2]; today gives length 3 ≥ 3, so status becomes 1 and the plan badge is
     * requested. Check-ins after the target keep status 1 and request the badge again.
     */
    private void checkIn(StudyPlanModel model) {
        if (model == null) return;
        List<String> checkedDates = StudyPlanAdapter.parseStringList(model.getCheckedDatesJson());
        String today = DateUtils.today();
        if (checkedDates.contains(today)) {
            showMessage("今日已打卡");
            return;
        }
        JSONArray newDates = new JSONArray();
        for (String date : checkedDates) {
            newDates.put(date);
        }
        newDates.put(today);
        model.setCheckedDatesJson(newDates.toString());
        model.setLastCheckDate(today);
        // The global StudyStats check-in runs before getCheckinDays is read for the streak badge.
        StudyStats.checkIn(mContext);
        if (StudyStats.getCheckinDays(mContext) >= 3) {
            BadgeManager.unlockBadge(mContext, "streak");
        }
        // Plan is completed once the number of check-in days reaches the target
        if (newDates.length() >= model.getTargetDays()) {
            model.setStatus(1);
            BadgeManager.unlockBadge(mContext, "plan");
        }
        // One save persists the new dates, the last-check date and any status change together.
        model.save();
        refreshList();
        showMessage("打卡成功");
    }

    private void showPlanDetail(StudyPlanModel model) {
        if (model == null) return;
        List<String> checkedDates = StudyPlanAdapter.parseStringList(model.getCheckedDatesJson());
        int checkedDays = checkedDates.size();
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this);
        builder.setTitle(model.getTitle());
        // Progress is the count of stored check-in dates, whether or not the days are consecutive.
        builder.setMessage("目标 " + model.getTargetDays() + " 天，已坚持 " + checkedDays + " 天\n创建日期：" + model.getCreateDate());
        builder.addAction("删除计划", (dialog, index) -> onDeleteConfirmed(model, dialog, index));
        builder.addAction("关闭", (dialog, index) -> dialog.dismiss());
        builder.show();
    }

    private void onDeleteConfirmed(StudyPlanModel model, QMUIDialog dialog, int index) {
        // Deletes the row at once, with no second confirmation, then closes the dialog and reloads
        // the list.
        model.delete();
        dialog.dismiss();
        refreshList();
    }

    private void refreshList() {
        List<StudyPlanModel> list = LitePal.order("id desc").find(StudyPlanModel.class);
        planAdapter.setList(list);
        // An empty result shows the empty-state text; the RecyclerView itself stays visible.
        tvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
