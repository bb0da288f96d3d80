/*
 * Binds wrong-answer records, showing the question, the user's answer, the correct answer and a
 * remove link. A tap on the link is forwarded to the listener set through setRemoveListener.
 */
package tai.mengzhu.circle.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tfesv.rythy.rtyhd.R;

import tai.mengzhu.circle.entity.db.WrongQuestionModel;

public class WrongQuestionAdapter extends BaseQuickAdapter<WrongQuestionModel, BaseViewHolder> {

    private ItemRemoveListener removeListener;

    public WrongQuestionAdapter() {
        super(R.layout.item_wrong);
    }

    @Override
    protected void convert(BaseViewHolder helper, WrongQuestionModel item) {
        helper.setText(R.id.tv_q, item.getQ());
        helper.setText(R.id.tv_my, "我的答案：" + formatAnswer(item.getMyAnswer()));
        helper.setText(R.id.tv_correct, "正确答案：" + item.getA());

        // The listener is reattached on every bind, and getItemPosition finds the item at click
        // time, so the reported position follows earlier removals. Nothing happens while no
        // listener is set.
        helper.findView(R.id.tv_remove).setOnClickListener(v -> {
            if (removeListener != null) {
                removeListener.onRemove(getItemPosition(item));
            }
        });
    }

    /**
     * Separates each answer letter, so "AC" becomes "A、C"; a null or empty answer shows the
     * unanswered text instead.
     */
    private String formatAnswer(String letters) {
        if (letters == null || letters.length() == 0) return "未作答";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < letters.length(); i++) {
            if (i > 0) sb.append("、");
            sb.append(letters.charAt(i));
        }
        return sb.toString();
    }

    public void setRemoveListener(ItemRemoveListener listener) {
        removeListener = listener;
    }

    public interface ItemRemoveListener {
        void onRemove(int position);
    }
}
