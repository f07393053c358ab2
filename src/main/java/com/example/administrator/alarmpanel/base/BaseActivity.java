/*
 * Base for the app's activities: onCreate runs a fixed sequence of hooks, and subclasses supply
 * the layout through initContentView and fill in initView and initListener. Each instance
 * registers with ActivityTaskManager on creation and removes itself on destroy. Messages posted to
 * baseHandler reach handleDispatchedMessage only while the activity can still be reached. The
 * default window setup hides the title bar.
 */
package com.example.administrator.alarmpanel.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.alarmpanel.constant.SPConstant;
import com.example.administrator.alarmpanel.utils.SPUtils;
import com.example.administrator.alarmpanel.utils.StringUtils;
import com.gyf.barlibrary.ImmersionBar;

import java.lang.ref.WeakReference;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * BaseHandler 实例对象
     */
    protected UnLeakHandler baseHandler = null;

    private ImmersionBar mImmersionBar;

    //存放本地数据
    public SPUtils spUtilsObject = new SPUtils(SPConstant.OBJECT_USER);

    /**
     * 日志打印TAG
     */
    public final String TAG = getClass().getName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The handler and the stack entry are set up first, so both exist before any subclass hook
        // runs.
        baseHandler = new UnLeakHandler(this);
        ActivityTaskManager.getInstance().pushActivity(this);
        // beforeOnCreate runs before super.onCreate, so it must not rely on anything the framework
        // sets up there.
        beforeOnCreate();//界面创建前的一些初始化方法。
        super.onCreate(savedInstanceState);
        this.savedState = savedInstanceState;
        // beforeContent has to run before setContentView, because window features such as
        // FEATURE_NO_TITLE can only be requested before content is added.
        beforeContent();

        setContentView(initContentView());
        // Binding needs the inflated views, so it follows setContentView and comes before
        // initView, which may use the bound fields.
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    /**
     * 在创建界面之前调用
     */
    protected void beforeOnCreate() {

    }

    /**
     * 在创建界面的setContentView之前调用，此时进行一些窗口的设定
     */
    protected void beforeContent() {
        //默认隐藏标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    /**
     * 返回界面的布局资源ID
     *
     * @return
     */
    protected abstract int initContentView();

    /**
     * Holds the Bundle passed to onCreate, which is null on a fresh start.
     */
    public Bundle savedState;

    protected Bundle savedInstanceState() {
        return savedState;
    }

    /**
     * 在setContentView之后调用
     *
     * @see #initContentView()
     */
    protected void initView() {
    }

    /**
     * 在initView之后调用
     *
     * @see #initContentView()
     */
    protected void initListener() {
    }

    /*
     *handleDispatchedMessage的默认的实现，在该方法中传入的参数即为Handler中handleMessage的参数
     */
    protected void handleDispatchedMessage(Message msg) {

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // popActivity tolerates an activity that ActivityTaskManager.finishActivity has already
        // removed.
        ActivityTaskManager.getInstance().popActivity(this);
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    /**
     * 注册返回按钮和Title
     *
     * @param view       返回按钮
     * @param titleText  显示标题的控件
     * @param defaultStr 要显示的标题，字符串或字符串资源ID
     */
    protected void regitBackView(ImageView view, TextView titleText, Object defaultStr) {
        //判断输入参数对象类型并作处理
        String titleStr = "";
        // Any other type, including null, leaves the title empty, and the TextView then keeps its
        // current text.
        if (defaultStr instanceof String) {
            titleStr = (String) defaultStr;

        } else if (defaultStr instanceof Integer) {
            // An Integer is taken as a resource ID; an unknown ID makes getText throw
            // Resources.NotFoundException.
            titleStr = getResources().getText((int) defaultStr).toString();
        }

        if (titleText != null && !StringUtils.isEmpty(titleStr)) {
            titleText.setText(titleStr);
        }

        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

    }

    /**
     * Holds the activity only through a weak reference, so queued messages do not keep a destroyed
     * activity in memory; messages that arrive after it has been collected are dropped.
     */
    public static class UnLeakHandler extends Handler {
        WeakReference<BaseActivity> mWeakReferenceActivity;

        public UnLeakHandler(BaseActivity activity) {
            mWeakReferenceActivity = new WeakReference<BaseActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mWeakReferenceActivity != null) {
                BaseActivity activity = mWeakReferenceActivity.get();
                if (activity != null) {
                    activity.handleDispatchedMessage(msg);
                }
            }
        }
    }

}
