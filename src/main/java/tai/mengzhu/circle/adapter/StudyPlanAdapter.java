/*
 * Binds study-plan rows to item_plan: title, content, a progress line, and a check-in button. The
 * progress count and today's check both come from parsing the plan's JSON array of checked dates.
 * The button's text and enabled state depend on status and on whether today's date string is in
 * that array. Clicks on the button reach the owning screen through the adapter's child-click
 * mechanism.
 */
package tai.mengzhu.circle.adapter;

import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tfesv.rythy.rtyhd.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import tai.mengzhu.circle.entity.db.StudyPlanModel;
import tai.mengzhu.circle.util.DateUtils;

public class StudyPlanAdapter extends BaseQuickAdapter<StudyPlanModel, BaseViewHolder> {

    public StudyPlanAdapter() {
        super(R.layout.item_plan);
        // Registering btn_check sends its clicks to the adapter's item-child-click listener, which
        // the owning screen sets.
        addChildClickViewIds(R.id.btn_check);  // 注册 Button 为可点击子 view
    }

    // 解析 JSON 字符串数组，解析失败时返回已读出的部分
    public static List<String> parseStringList(String json) {
        List<String> result = new ArrayList<>();
        // A null or empty string gives an empty list without touching the JSON parser.
        if (json == null || json.length() == 0) return result;
        try {
            JSONArray arr = new JSONArray(json);
            for (int i = 0; i < arr.length(); i++) {
                result.add(arr.optString(i));
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyPlanModel model) {
        helper.setText(R.id.tv_title, model.getTitle());
        helper.setText(R.id.tv_content, model.getContent());

        List<String> checkedDates = parseStringList(model.getCheckedDatesJson());
        // Three checked dates on a 21-day plan read "已坚持 3 / 21 天".
        helper.setText(R.id.tv_progress,
                "已坚持 " + checkedDates.size() + " / " + model.getTargetDays() + " 天");

        Button btn = helper.findView(R.id.btn_check);
        // Status 1 and status 2 both lock the button; any other status is treated as active. Every
        // branch sets alpha because recycled views keep the previous row's value.
        if (model.getStatus() == 1) {
            btn.setText("已完成");
            btn.setEnabled(false);
            btn.setAlpha(0.5f);
        } else if (model.getStatus() == 2) {
            btn.setText("已放弃");
            btn.setEnabled(false);
            btn.setAlpha(1f);
        } else {
            // Matches only if DateUtils.today() formats the date exactly like the strings stored
            // in the JSON array.
            if (checkedDates.contains(DateUtils.today())) {
                btn.setText("已打卡");
                btn.setEnabled(false);
            } else {
                btn.setText("今日打卡");
                btn.setEnabled(true);
            }
            btn.setAlpha(1f);
        }
    }
}
