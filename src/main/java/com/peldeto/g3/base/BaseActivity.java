/*
 * Base activity for the MVP screens. onCreate sets the subclass's layout, binds its views and
 * creates the presenter. It then runs the beforeInit, initView, initData and initListener hooks in
 * that order, so every hook can use both the bound views and mPresenter. The activity is also the
 * IBaseView the presenter talks to. It routes clicks to onClickView and releases the view binding
 * in onDestroy.
 */
package com.peldeto.g3.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.Unbinder;

/**
 * 经典MVP基类：setContentView → ButterKnife绑定(生成的 _ViewBinding) → initPresenter →
 * beforeInit → initView → initData → initListener
 */
public abstract class BaseActivity<P extends IBasePresenter> extends AppCompatActivity implements IBaseView, View.OnClickListener {

    protected P mPresenter;
    private Unbinder unbinder;

    protected abstract P initPresenter();

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView, because the generated binding looks up its views
        // under the decor view.
        unbinder = bind();
        mPresenter = initPresenter();
        beforeInit();
        initView();
        initData();
        initListener();
    }

    /**
     * ButterKnife.bind(this)：找到本类的 _ViewBinding 并以DecorView为根绑定
     */
    private Unbinder bind() {
        // The walk starts at the concrete class and climbs toward BaseActivity, stopping before
        // it. The first class that has a generated "<name>_ViewBinding" wins, so a subclass
        // without its own binding uses its parent's.
        for (Class<?> c = getClass(); c != null && c != BaseActivity.class; c = c.getSuperclass()) {
            try {
                return (Unbinder) Class.forName(c.getName() + "_ViewBinding")
                        .getConstructor(c, View.class).newInstance(this, getWindow().getDecorView());
            } catch (ClassNotFoundException e) {
                // 该类没有绑定，继续找父类
            } catch (ReflectiveOperationException e) {
                // Reflection wraps a failure inside the binding's constructor. Unwrapping rethrows
                // the binding's own exception, and a checked exception is wrapped in a
                // RuntimeException.
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
            }
        }
        // Returns null when no class in the chain has a binding. onDestroy allows for this.
        return null;
    }

    protected void beforeInit() {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    protected void onClickView(View v) {
    }

    @Override
    public void onClick(View v) {
        // A subclass that registers the activity as a click listener receives those clicks in
        // onClickView.
        onClickView(v);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    public void hideSoftInput(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Nothing happens when there is no view or no input service.
        if (imm != null && v != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showMsgDialog(String msg) {
        new AlertDialog.Builder(this).setMessage(msg).setPositiveButton("确定", null).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
