package com.bralarix.bigmouth.ui.viewunit.dialog;

/**
 * Result of a settings dialog: confirm hands over the chosen values as JSON, cancel only reports.
 */
public interface OnDialogActionListener {
    void onConfirm(String json);

    void onCancel();
}
