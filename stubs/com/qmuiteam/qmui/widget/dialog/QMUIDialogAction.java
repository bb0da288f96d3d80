/** Stand-in for QMUI's dialog action (the real library is not served here): a button's text and its listener. */
package com.qmuiteam.qmui.widget.dialog;

public class QMUIDialogAction {

    /** Called with the dialog and the index of the tapped action. */
    public interface ActionListener {
        void onClick(QMUIDialog dialog, int index);
    }

    final String text;
    final ActionListener listener;

    QMUIDialogAction(String text, ActionListener listener) {
        this.text = text;
        this.listener = listener;
    }
}
