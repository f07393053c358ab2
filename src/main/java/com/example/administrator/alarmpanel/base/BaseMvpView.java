/*
 * Lets presenters reach the hosting Activity and a Context through any view.
 */
package com.example.administrator.alarmpanel.base;

import android.app.Activity;
import android.content.Context;

/**
 *  全部View的基接口
 */

public interface BaseMvpView {
    Activity getActivity();
    Context getContext();
}
