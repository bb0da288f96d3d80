/** Stand-in for QMUI's QMUIDialog and its builders (the real library is not served here): title, message or custom body, action buttons. */
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class QMUIDialog extends Dialog {

    public QMUIDialog(Context context) {
        super(context);
    }

    /** Shared builder: title, cancelable flag and actions; subclasses supply the body. */
    public abstract static class Builder<T extends Builder<T>> {

        protected final Context context;
        private String title;
        private boolean cancelable = true;
        private final List<QMUIDialogAction> actions = new ArrayList<>();

        Builder(Context context) {
            this.context = context;
        }

        public T setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return self();
        }

        public T setTitle(String title) {
            this.title = title;
            return self();
        }

        /** Adds an action button; its index is its order of adding. */
        public T addAction(String text, QMUIDialogAction.ActionListener listener) {
            actions.add(new QMUIDialogAction(text, listener));
            return self();
        }

        /** Creates the dialog. */
        public QMUIDialog create() {
            QMUIDialog dialog = new QMUIDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            int padding = dp(20);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            // In this stub the dialog's colours, sizes and padding are fixed values, while QMUI
            // styles its dialogs from theme attributes.
            root.setBackgroundColor(Color.WHITE);
            root.setPadding(padding, padding, padding, dp(8));

            if (title != null) {
                TextView titleView = new TextView(context);
                titleView.setText(title);
                titleView.setTextColor(Color.BLACK);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                titleView.setPadding(0, 0, 0, dp(12));
                root.addView(titleView);
            }
            View body = body(root);
            if (body != null) {
                root.addView(body);
            }

            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            buttons.setGravity(Gravity.END);
            for (int i = 0; i < actions.size(); i++) {
                QMUIDialogAction action = actions.get(i);
                int index = i;
                Button button = new Button(context);
                button.setText(action.text);
                button.setOnClickListener(v -> {
                    if (action.listener != null) {
                        action.listener.onClick(dialog, index);
                    }
                });
                buttons.addView(button);
            }
            root.addView(buttons, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            dialog.setContentView(root);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            return dialog;
        }

        /** Creates and shows the dialog. */
        public QMUIDialog show() {
            QMUIDialog dialog = create();
            dialog.show();
            return dialog;
        }

        /** The view between title and buttons, or null. */
        abstract View body(ViewGroup root);

        int dp(int value) {
            return Math.round(value * context.getResources().getDisplayMetrics().density);
        }

        @SuppressWarnings("unchecked")
        private T self() {
            return (T) this;
        }
    }

    /** Builder of a message dialog. */
    public static class MessageDialogBuilder extends Builder<MessageDialogBuilder> {

        private String message;

        public MessageDialogBuilder(Context context) {
            super(context);
        }

        public MessageDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        @Override
        View body(ViewGroup root) {
            if (message == null) {
                return null;
            }
            TextView messageView = new TextView(context);
            messageView.setText(message);
            messageView.setTextColor(Color.DKGRAY);
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            messageView.setPadding(0, 0, 0, dp(12));
            return messageView;
        }
    }

    /** Builder of a dialog whose body is inflated from a layout. */
    public static class CustomDialogBuilder extends Builder<CustomDialogBuilder> {

        private int layoutRes;

        public CustomDialogBuilder(Context context) {
            super(context);
        }

        public CustomDialogBuilder setLayout(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        @Override
        View body(ViewGroup root) {
            return layoutRes == 0 ? null : LayoutInflater.from(context).inflate(layoutRes, root, false);
        }
    }
}
