/** Stand-in for QMUI's QMUITabSegment (the real library is not served here): a row of equal-width tab labels, one selected. */
package com.qmuiteam.qmui.widget.tab;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class QMUITabSegment extends LinearLayout {

    /** Tab events; the selection calls {@link #c}. */
    public interface b {
        void a(int i);

        void b(int i);

        void c(int i);

        void d(int i);
    }

    private static final int SELECTED_COLOR = Color.parseColor("#D32F2F");
    private static final int NORMAL_COLOR = Color.parseColor("#666666");

    private final List<TextView> tabs = new ArrayList<>();
    private final List<b> listeners = new ArrayList<>();
    private int mode;
    private int selected = -1;

    public QMUITabSegment(Context context) {
        this(context, null);
    }

    public QMUITabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /** A new tab builder. */
    public c_2 G() {
        return new c_2();
    }

    /** Adds a built tab; shown by {@link #A()}. */
    public QMUITabSegment o(TextView tab) {
        tabs.add(tab);
        return this;
    }

    /** Shows the tabs added, the first selected when none is yet. */
    public void A() {
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = tabs.get(i);
            int index = i;
            tab.setOnClickListener(v -> select(index));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        if (selected < 0 || selected >= tabs.size()) {
            selected = tabs.isEmpty() ? -1 : 0;
        }
        updateColors();
    }

    public void n(b listener) {
        listeners.add(listener);
    }

    private void select(int index) {
        selected = index;
        updateColors();
        for (b listener : new ArrayList<>(listeners)) {
            listener.c(index);
        }
    }

    private void updateColors() {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setTextColor(i == selected ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }
}
