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

    /** Tab events; a tap on a tab calls onTabSelected. */
    public interface OnTabSelectedListener {
        void onTabSelected(int index);

        void onTabUnselected(int index);

        void onTabReselected(int index);

        void onDoubleTap(int index);
    }

    private static final int SELECTED_COLOR = Color.parseColor("#D32F2F");
    private static final int NORMAL_COLOR = Color.parseColor("#666666");

    private final List<TextView> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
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
    public QMUITabBuilder tabBuilder() {
        return new QMUITabBuilder();
    }

    /** Adds a built tab; shown by {@link #notifyDataChanged()}. */
    public QMUITabSegment addTab(TextView tab) {
        tabs.add(tab);
        return this;
    }

    /** Shows the tabs added, the first selected when none is yet. */
    public void notifyDataChanged() {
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

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    private void select(int index) {
        selected = index;
        updateColors();
        for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
            listener.onTabSelected(index);
        }
    }

    private void updateColors() {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setTextColor(i == selected ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }
}
