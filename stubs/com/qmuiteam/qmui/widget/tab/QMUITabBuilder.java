/** Stand-in for QMUI's tab builder (the real library is not served here): builds a tab label with a text. */
package com.qmuiteam.qmui.widget.tab;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class QMUITabBuilder {

    private String text;

    /** Sets the tab's text. */
    public QMUITabBuilder setText(String text) {
        this.text = text;
        return this;
    }

    /** Builds the tab for {@link QMUITabSegment#addTab}. */
    public TextView build(Context context) {
        TextView tab = new TextView(context);
        tab.setText(text);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        return tab;
    }
}
