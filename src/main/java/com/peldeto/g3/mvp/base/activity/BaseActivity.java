/*
 * Sets up each data-binding screen in a fixed order. The steps are optional route injection, the
 * pre-layout hook, the content binding, presenter creation, the status bar colour, optional
 * event-bus registration, view setup and the post-view data hook. Subclasses customise this by
 * overriding the provide* and boolean hook methods, which the base reads during onCreate. Back
 * presses from both the system and the toolbar go through onBackPressedSupport, so one override
 * covers both.
 */
package com.peldeto.g3.mvp.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alibaba.android.arouter.launcher.ARouter;
import com.peldeto.g3.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 数据绑定 MVP 基类：按 getLayoutId() 建立绑定，createPresenter() 建立 presenter，
 * 之后依次 initView()、initDataAfterInitView()。
 */
public abstract class BaseActivity<P extends IBasePresenter, VB extends ViewDataBinding> extends AppCompatActivity implements IBaseView {
    protected String TAG = getClass().getSimpleName();
    protected P mPresenter;
    protected VB mViewBinding;

    protected abstract P createPresenter();

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注入在建立界面之前，initDataBeforeCreateView 已能读到注入的参数
        if (isARouterInjected()) ARouter.getInstance().inject(this);
        initDataBeforeCreateView();
        // The binding exists before createPresenter and initView run, so both may use
        // mViewBinding.
        mViewBinding = DataBindingUtil.setContentView(this, getLayoutId());
        mPresenter = createPresenter();
        initStatusBar();
        // Registration happens before initView, so events posted during view setup already reach
        // this screen.
        if (useEventBus()) EventBus.getDefault().register(this);
        initView();
        initDataAfterInitView();
    }

    @Override
    protected void onDestroy() {
        // The registered check lets screens that never registered skip unregistering; it runs
        // before super.onDestroy.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    protected void initDataBeforeCreateView() {
    }

    /**
     * 布局里有 id 为 toolbar 的 Toolbar 时，设置它的背景和返回键。
     */
    protected void initView() {
        View view = findViewById(R.id.toolbar);
        // A missing view gives null, which also fails instanceof, so layouts without a Toolbar are
        // left alone.
        if (!(view instanceof Toolbar)) return;
        Toolbar toolbar = (Toolbar) view;
        toolbar.setBackgroundResource(provideToolbarBackgroundColorId());
        toolbar.setNavigationIcon(provideToolbarNavigationIcon());
        // Navigation clicks go through onBackPressedSupport, so a subclass override of it also
        // handles the toolbar arrow.
        toolbar.setNavigationOnClickListener(v -> onBackPressedSupport());
    }

    protected void initDataAfterInitView() {
    }

    /**
     * translucentStatusBar() 为 true 时，状态栏颜色上再叠一层 alpha(0-255) 的黑色。
     */
    private void initStatusBar() {
        int color = provideStatusBarColor();
        if (translucentStatusBar()) {
            // a is the share of each channel kept: alpha 51 gives a = 0.8, which turns (200, 100,
            // 50) into (160, 80, 40). The default alpha of 0 keeps the colour unchanged. Color.rgb
            // makes the result opaque.
            float a = 1 - provideStatusBarAlpha() / 255f;
            color = Color.rgb((int) (Color.red(color) * a), (int) (Color.green(color) * a), (int) (Color.blue(color) * a));
        }
        getWindow().setStatusBarColor(color);
    }

    protected int provideStatusBarAlpha() {
        return 0;
    }

    protected boolean translucentStatusBar() {
        return false;
    }

    protected int provideStatusBarColor() {
        // By default the status bar takes the toolbar background colour, so overriding the toolbar
        // colour changes both.
        return ContextCompat.getColor(this, provideToolbarBackgroundColorId());
    }

    protected int provideToolbarNavigationIcon() {
        return R.drawable.ic_back_chevron;
    }

    protected int provideToolbarBackgroundColorId() {
        return R.color.design_light_pink;
    }

    protected boolean useEventBus() {
        return false;
    }

    protected boolean isARouterInjected() {
        return false;
    }

    public boolean useHz() {
        return false;
    }

    public void onReceiveData(Object data) {
    }

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    /**
     * 返回键：默认关闭页面，子类可拦截。
     */
    public void onBackPressedSupport() {
        // Calls the platform back handling directly; calling onBackPressed here would loop back
        // into this method.
        super.onBackPressed();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public CharSequence createText(String text, int color) {
        SpannableString span = new SpannableString(text);
        // The span covers the whole text; an empty string gives a zero-length span.
        span.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public void hideSoftInput() {
        View focus = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // With nothing focused, the decor view's window token is used, so the keyboard can still
        // be hidden.
        if (imm != null) imm.hideSoftInputFromWindow((focus != null ? focus : getWindow().getDecorView()).getWindowToken(), 0);
    }

    public int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    public void startActivity(Context context, Class<? extends Activity> cls) {
        // Starts the activity from the given context, not from this one.
        context.startActivity(new Intent(context, cls));
    }
}
