package com.example.administrator.alarmpanel.net.dialog;

/**
 * The two buttons of ResultDialog.
 */
public interface IDialogCallback {

    void OnSure();

    void OnCancel();
}
