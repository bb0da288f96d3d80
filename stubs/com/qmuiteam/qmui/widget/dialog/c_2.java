/** Stand-in for QMUI's dialog action (the real library is not served here): a button's text and its listener. */
package com.qmuiteam.qmui.widget.dialog;

public class c_2 {

    /** Called with the dialog and the index of the tapped action. */
    public interface b {
        void a(com.qmuiteam.qmui.widget.dialog.b dialog, int index);
    }

    final String text;
    final b listener;

    c_2(String text, b listener) {
        this.text = text;
        this.listener = listener;
    }
}
