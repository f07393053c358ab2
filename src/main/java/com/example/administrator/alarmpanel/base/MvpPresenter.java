package com.example.administrator.alarmpanel.base;

/**
 * V fixes which view type can attach. getView refers to the view between attachView and
 * detachView, and the lifecycle methods follow the view's callbacks.
 */
public interface MvpPresenter<V extends BaseMvpView> {

    /**
     * 初始化响应
     */
    void initialize();

    /**
     * Presenter创建时响应
     */
    void onCreated();

    /**
     * View与Presenter建立连接时调用
     *
     * @param mvpView 与Presenter建立连接的View的实例
     */
    void attachView(V mvpView);

    /**
     * 获取与Presenter建立连接的View
     *
     * @return 已连接的View
     */
    V getView();

    /**
     * 释放与View之间的连接
     */
    void detachView();

    /**
     * 对应View的onStart()
     */
    void onStart();

    /**
     * 对应View的onResume()
     */
    void onResume();

    /**
     * 对应View的onStop()
     */
    void onStop();

    /**
     * 对应View的onPause()
     */
    void onPause();

    /**
     * 对应View的onDestroy()
     */
    void onDestroy();
}
