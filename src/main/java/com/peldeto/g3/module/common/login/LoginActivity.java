/*
 * Runs a login screen as the view side of a presenter contract. Taps on the next button, counter,
 * rules and title are passed to the presenter, which calls back into the getters, validators and
 * show/hide methods here to read input and switch between the password and verification-code
 * layouts. A keyboard watcher reports open and close events. On open, the header image is shrunk
 * or hidden and the next button's side margins go to zero so the button stays above the keyboard;
 * on close, those changes are animated back. Fields written by the open handler (saved sizes,
 * branch flags and a scale tag on the root view) are read by the close handler, so close relies on
 * an earlier open. A local "LOGIN" broadcast finishes the screen.
 */
package com.peldeto.g3.module.common.login;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.transition.TransitionManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.peldeto.g3.AppContext;
import com.peldeto.g3.R;
import com.peldeto.g3.databinding.ActivityLoginLayoutBinding;
import com.peldeto.g3.globle.User;
import com.peldeto.g3.module.common.SpCacheUtils;
import com.peldeto.g3.module.homemap.HomePageUnLoginActivity;
import com.peldeto.g3.mvp.base.activity.BaseActivity;
import com.peldeto.g3.ui.HomeMainActivity;
import com.peldeto.g3.util.ScreenUtils;
import com.peldeto.g3.util.helper.KeyboardWatcher;
import com.peldeto.g3.utils.OtherUtil;
import com.geetest.onepass.GOPGeetestUtils;
import com.hss01248.dialog.ActivityStackManager;
import com.iflytek.cloud.SpeechUtility;

import io.flutter.Log;

import java.util.Locale;

public class LoginActivity extends BaseActivity<LoginContract.IPresenter, ActivityLoginLayoutBinding> implements LoginContract.IView, KeyboardWatcher.SoftKeyboardStateListener {

    /**
     * Returned by isCompat and sent as the first boolean extra when routing to the compat login,
     * so both always see true.
     */
    private static final boolean COMPAT_BUSINESS = true;

    private Dialog progress;
    /**
     * Set only by setPhoneNumberEditable and mirrored into the phone field's enabled state;
     * addPhoneNumberTextWatcher attaches nothing while it is false.
     */
    private boolean isPhoneNumberEditable = true;
    private KeyboardWatcher watcher;

    /**
     * Gates the background tap that hides the keyboard; kept in step by the two keyboard
     * callbacks.
     */
    private boolean isKeyboardShowing = false;
    /**
     * Record which branch the open handler took (header hidden, or header resized as well as
     * margins shrunk) so the close handler undoes the same changes.
     */
    private boolean shouldRemoveHeader = false;
    private boolean shouldScale = false;

    /**
     * The latest open or close animation; each keyboard callback stops it before starting a new
     * set.
     */
    private AnimatorSet animatorSet;
    /**
     * Unscaled bases read when the keyboard opens; every animation frame in both handlers
     * multiplies these by the animated factor, and close reads the same values to restore the
     * layout.
     */
    private int headerBottomMargin, headerTopMargin, headerHeight, headerWidth, nextBtnMargin;

    /**
     * Registered with the local broadcast manager for action "LOGIN" in initView and unregistered
     * in onDestroy; any matching broadcast closes this screen.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected LoginContract.IPresenter createPresenter() {
        return new LoginPresenter(this, new LoginModel());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_layout;
    }

    @Override
    protected int provideStatusBarAlpha() {
        return 55;
    }

    @Override
    protected boolean translucentStatusBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets up the Geetest one-pass helper with this activity; onDestroy cancels it.
        GOPGeetestUtils.getInstance().init(getActivity());
    }

    @Override
    protected void initView() {
        registerReceiver();
        // Watches the content view so this activity's onSoftKeyboardOpened and
        // onSoftKeyboardClosed get called.
        watcher = new KeyboardWatcher(findViewById(android.R.id.content));
        watcher.addSoftKeyboardStateListener(this);
        mViewBinding.toolbar.setTitle(createText("登录", ContextCompat.getColor(getContext(), R.color.text_color_light_pink_designed)));

        // A tap on empty space hides the keyboard, but only while the watcher reports it as
        // showing.
        mViewBinding.getRoot().setOnClickListener(view -> {
            if (isKeyboardShowing) {
                hideSoftInput();
            }
        });

        mViewBinding.btnNext.setOnClickListener(view -> {
            // If the user has agreed to the rules and this process's name equals the package name,
            // the main-process app setup runs and the speech SDK is created two seconds later on
            // this thread's handler, with failures only logged. This repeats on every tap that
            // meets these conditions. The presenter's onNext runs whether or not they hold.
            if (SpCacheUtils.isAgreePrimaryRule()) {
                if ("com.peldeto.g3".equals(OtherUtil.getProcessName(this, Process.myPid()))) {
                    AppContext.getAppContext().initAppForMainProcess();
                    //初始化语音识别接口
                    new Handler().postDelayed(() -> {
                        try {
                            SpeechUtility.createUtility(AppContext.getAppContext(), "appid=YOUR_APP_ID");
                        } catch (Exception e) {
                            Log.e("SpeechUtility", e.getMessage());
                        }
                    }, 2000);
                }
            }
            if (mPresenter != null) {
                mPresenter.onNext();
            }
        });

        mViewBinding.tvForgetPsd.setOnClickListener(view -> {
            if (mPresenter != null) {
                mPresenter.onPsdForget();
            }
        });
        // A long press on the toolbar title asks the presenter to switch login mode; returning
        // true consumes the press.
        mViewBinding.toolbar.tvTitle.setOnLongClickListener(view -> {
            if (mPresenter != null) {
                mPresenter.changeMode();
            }
            return true;
        });


        mViewBinding.tvCounter.setOnClickListener(v -> {
            if (mPresenter != null) {
                mPresenter.getVerifyCode();
            }
        });

        mViewBinding.tvRules.setOnClickListener(v -> {
            if (mPresenter != null) {
                mPresenter.enterRules();
            }
        });
        // The checkbox starts from the cached agreement and writes every change back, so the
        // next-button check reads the current choice.
        mViewBinding.checkbox.setChecked(SpCacheUtils.isAgreePrimaryRule());
        mViewBinding.checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SpCacheUtils.setAgreePrimaryRule(isChecked);
        });

        addPhoneNumberFlagWatcher();
        setRulesClick();

        super.initView();
    }

    @Override
    protected int provideToolbarNavigationIcon() {
        return R.drawable.ic_back_chevron_pink;
    }

    @Override
    protected int provideToolbarBackgroundColorId() {
        return R.color.transparent;
    }


    @Override
    protected int provideStatusBarColor() {
        return ContextCompat.getColor(getContext(), R.color.white);
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeight) {
        isKeyboardShowing = true;
        if (animatorSet != null) {
            // A running set is ended first, so two sets never write the same layout params at once
            // and a closing set has restored the sizes read below as bases.
            if (animatorSet.isRunning()) {
                animatorSet.end();
            }
        }
        // Finds the button's bottom edge on screen and how far the keyboard overlaps it. With a
        // 2000 px screen, button bottom at 1400 and a keyboard of 800, the 600 px below the button
        // leave an overlap of 200.
        int[] position = new int[2];
        mViewBinding.btnNext.getLocationOnScreen(position);
        int pos = position[1] + mViewBinding.btnNext.getMeasuredHeight();
        int offset = keyboardHeight - (getScreenHeight() - pos);
        // When the keyboard stops above the button, nothing moves, and the fields from the
        // previous open stay as they were.
        if (offset < 0) {
            return;
        }
        // Works out the same value as the line above, rearranged: 800 + 1400 - 2000 = 200.
        offset = keyboardHeight + pos - getScreenHeight();


        LinearLayout.LayoutParams headerLp = ((LinearLayout.LayoutParams) mViewBinding.ivHeader.getLayoutParams());
        headerBottomMargin = headerLp.bottomMargin;
        headerTopMargin = headerLp.topMargin;
        headerHeight = mViewBinding.ivHeader.getMeasuredHeight();
        headerWidth = mViewBinding.ivHeader.getMeasuredWidth();

        ValueAnimator headerViAnimator;
        LinearLayout.LayoutParams btnLp = ((LinearLayout.LayoutParams) mViewBinding.btnNext.getLayoutParams());


        // The header and its margins are all the room that can be freed. If even that is less than
        // the overlap (150 + 40 = 190 < 200), the header is simply hidden, and the button margins
        // and scale tag are left alone.
        int headerBlankSpace = headerBottomMargin + headerTopMargin;
        int scrollSpace = mViewBinding.ivHeader.getMeasuredHeight() + headerBlankSpace;
        if (scrollSpace < offset) {
            shouldRemoveHeader = true;
            mViewBinding.ivHeader.setVisibility(View.GONE);
            return;
        } else {
            shouldRemoveHeader = false;
            // When the overlap fits inside the margins alone, only the margins shrink. With 300 px
            // of margin and a 200 overlap, scale = 100 / 300 ≈ 0.33, which frees exactly 200 px.
            // The factor is kept on the root view for the close handler.
            if (offset < headerBlankSpace) {
                float scale = ((headerBlankSpace - offset) * 1.0f) / (headerBlankSpace);
                mViewBinding.getRoot().setTag(R.id.Scale, scale);
                headerViAnimator = ValueAnimator.ofFloat(1, scale);
                headerViAnimator.addUpdateListener(animation -> {
                    headerLp.bottomMargin = (int) (headerBottomMargin * (float) animation.getAnimatedValue());
                    headerLp.topMargin = (int) (headerTopMargin * (float) animation.getAnimatedValue());
                    mViewBinding.ivHeader.requestLayout();
                });
                shouldScale = false;
            } else {
                // Otherwise margins and header size shrink together. With 100 px of margin, a 400
                // px header and a 200 overlap, scale = 300 / 500 = 0.6. Both the layout size and
                // the view scale are set, so the image shrinks inside its smaller box.
                shouldScale = true;
                float scale = ((headerBlankSpace + mViewBinding.ivHeader.getMeasuredHeight() - offset) * 1.0f) / (headerBlankSpace + mViewBinding.ivHeader.getMeasuredHeight());
                mViewBinding.getRoot().setTag(R.id.Scale, scale);
                headerViAnimator = ValueAnimator.ofFloat(1, scale);
                headerViAnimator.addUpdateListener(animation -> {
                    float currentValue = (float) animation.getAnimatedValue();
                    headerLp.bottomMargin = (int) (headerBottomMargin * currentValue);
                    headerLp.topMargin = (int) (headerTopMargin * currentValue);
                    headerLp.height = (int) (headerHeight * currentValue);
                    headerLp.width = (int) (headerWidth * currentValue);
                    mViewBinding.ivHeader.setScaleX(currentValue);
                    mViewBinding.ivHeader.setScaleY(currentValue);
                    mViewBinding.ivHeader.requestLayout();
                });
            }
        }
        // The button's left margin is saved for close, and both side margins animate from it to
        // zero, so the right margin ends up equal to the saved left margin on close.
        nextBtnMargin = btnLp.leftMargin;
        ValueAnimator btnMarginAnimator = ValueAnimator.ofInt(nextBtnMargin, 0);
        btnMarginAnimator.addUpdateListener(animation -> {
            btnLp.leftMargin = (int) animation.getAnimatedValue();
            btnLp.rightMargin = (int) animation.getAnimatedValue();
            mViewBinding.btnNext.requestLayout();
        });
        // Header and button animators run together for 300 ms, so the layout settles in one pass.
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(headerViAnimator, btnMarginAnimator);
        animatorSet.setDuration(300);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.start();
    }

    @Override
    public void onSoftKeyboardClosed() {
        isKeyboardShowing = false;
        if (animatorSet != null) {
            // Cancel stops the set, leaving the layout params and scale at whatever frame it
            // reached; the scale branch below starts its reversal from there.
            if (animatorSet.isRunning()) {
                animatorSet.cancel();
            }
        }
        // Shows the header again if the open handler hid it, then goes on to the margin and scale
        // restore.
        if (shouldRemoveHeader) {
            mViewBinding.ivHeader.setVisibility(View.VISIBLE);
        }
        ValueAnimator headerAnimator;
        if (!shouldScale) {
            LinearLayout.LayoutParams headerLp = ((LinearLayout.LayoutParams) mViewBinding.ivHeader.getLayoutParams());
            // The margins-only branch reads its starting factor from the tag left by an earlier
            // open. If no tag was ever set, the method returns here, before the button margins are
            // touched.
            if (mViewBinding.getRoot().getTag(R.id.Scale) == null) {
                return;
            }
            headerAnimator = ValueAnimator.ofFloat((float) mViewBinding.getRoot().getTag(R.id.Scale), 1);
            headerAnimator.addUpdateListener(animation -> {
                float currentValue = (float) animation.getAnimatedValue();
                headerLp.bottomMargin = (int) (headerBottomMargin * currentValue);
                headerLp.topMargin = (int) (headerTopMargin * currentValue);
                mViewBinding.ivHeader.requestLayout();
            });
        } else {
            LinearLayout.LayoutParams headerLp = ((LinearLayout.LayoutParams) mViewBinding.ivHeader.getLayoutParams());
            // Starts from the header's current scaleX rather than the tag, so an open animation
            // that was cut short reverses from where it stopped.
            float scale = mViewBinding.ivHeader.getScaleX();
            headerAnimator = ValueAnimator.ofFloat(scale, 1);
            headerAnimator.addUpdateListener(animation -> {
                float currentValue = (float) animation.getAnimatedValue();
                headerLp.bottomMargin = (int) (headerBottomMargin * currentValue);
                headerLp.topMargin = (int) (headerTopMargin * currentValue);
                headerLp.height = (int) (headerHeight * currentValue);
                headerLp.width = (int) (headerWidth * currentValue);
                mViewBinding.ivHeader.requestLayout();
                mViewBinding.ivHeader.setScaleX(currentValue);
                mViewBinding.ivHeader.setScaleY(currentValue);
            });
        }
        LinearLayout.LayoutParams btnLp = ((LinearLayout.LayoutParams) mViewBinding.btnNext.getLayoutParams());
        // The button margins always animate from zero back to the saved margin, no matter where
        // the cancelled animation left them.
        ValueAnimator btnMarginAnimator = ValueAnimator.ofInt(0, nextBtnMargin);
        btnMarginAnimator.addUpdateListener(animation -> {
            btnLp.leftMargin = (int) animation.getAnimatedValue();
            btnLp.rightMargin = (int) animation.getAnimatedValue();
            mViewBinding.btnNext.requestLayout();
        });
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(headerAnimator, btnMarginAnimator);
        animatorSet.setDuration(300);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.start();
    }


    /**
     * Attaches the phone-number formatter only while the number is editable.
     */
    private void addPhoneNumberTextWatcher() {
        if (!isPhoneNumberEditable) {
            return;
        }
        PhoneNumberTextWatcher.addTextWatcher(this, mViewBinding.etPhone);
    }

    private void addPhoneNumberFlagWatcher() {
        PhoneNumberFlagWatcher.addListener(mViewBinding.etPhone);
    }

    private void addCheckBoxChangeWatcher() {
        CheckBoxChangeWatcher.addChangeListener(mViewBinding, this);
    }

    @Override
    public void setNextEnable(boolean isEnable) {
    }

    private void setCheckbox() {
        addCheckBoxChangeWatcher();
    }

    private void setRulesClick() {
        mViewBinding.llRules.setOnClickListener(v -> {
            if (mPresenter != null) {
                mPresenter.toWebView("");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Undoes the registrations made in onCreate and initView: the keyboard listener, the local
        // receiver and the Geetest helper.
        super.onDestroy();
        watcher.removeSoftKeyboardStateListener(this);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
        GOPGeetestUtils.getInstance().cancelUtils();
    }

    @Override
    public boolean checkPhoneValidate() {
        String phone = getPhoneNumber();
        // Hyphens are stripped first, so "123-4567-8901" counts as 11 characters and passes; only
        // the length is checked, not the characters.
        return phone != null && phone.length() == 11;
    }

    @Override
    public boolean checkVerifyCodeValidate() {
        return !TextUtils.isEmpty(getVerifyCode());
    }

    @Override
    public boolean checkPasswordValidate() {
        return !TextUtils.isEmpty(getPassword());
    }

    @Override
    public String getPhoneNumber() {
        // The displayed text may hold hyphens; this form removes them for validation, while
        // getPhoneNumberText gives the raw text.
        return getPhoneNumberText().replaceAll("-", "");
    }

    @Override
    public String getPhoneNumberText() {
        return mViewBinding.etPhone.getText().toString();
    }

    @Override
    public void setPhoneNumber(String phone) {
        mViewBinding.etPhone.setText(phone);
    }

    @Override
    public String getPassword() {
        return mViewBinding.etPsd.getText().toString();
    }

    @Override
    public String getVerifyCode() {
        return mViewBinding.etVerification.getText().toString();
    }

    @Override
    public void setPhoneNumberEditable(boolean canEdit) {
        // Animates the switch. A locked number hides the rules row and header and pushes the phone
        // field down 150 dp in their place; an editable number brings them back with a zero top
        // margin.
        TransitionManager.beginDelayedTransition(((ViewGroup) mViewBinding.getRoot()));
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mViewBinding.etPhone.getLayoutParams();
        if (canEdit) {
            mViewBinding.llRules.setVisibility(View.VISIBLE);
            mViewBinding.ivHeader.setVisibility(View.VISIBLE);
            lp.topMargin = 0;
            mViewBinding.etPhone.requestLayout();
        } else {
            mViewBinding.llRules.setVisibility(View.GONE);
            mViewBinding.ivHeader.setVisibility(View.GONE);
            lp.topMargin = ScreenUtils.dip2px(150);
            mViewBinding.etPhone.requestLayout();
        }
        // Stored before the field is enabled or disabled, so the formatter check and the field's
        // enabled state agree.
        isPhoneNumberEditable = canEdit;
        mViewBinding.etPhone.setEnabled(isPhoneNumberEditable);
    }

    private void registerReceiver() {
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, new IntentFilter("LOGIN"));
    }

    @Override
    public void showPasswordLayout() {
        // The password field is cleared each time it is shown, so a value typed earlier never
        // carries over; showVerifyCodeLayout does the same for the code field.
        TransitionManager.beginDelayedTransition(((ViewGroup) mViewBinding.getRoot()));
        mViewBinding.llPsw.setVisibility(View.VISIBLE);
        mViewBinding.etPsd.setText("");
    }

    @Override
    public void hidePassWordLayout() {
        TransitionManager.beginDelayedTransition(((ViewGroup) mViewBinding.getRoot()));
        mViewBinding.llPsw.setVisibility(View.GONE);
    }

    @Override
    public void showVerifyCodeLayout() {
        TransitionManager.beginDelayedTransition(((ViewGroup) mViewBinding.getRoot()));
        mViewBinding.llVerification.setVisibility(View.VISIBLE);
        mViewBinding.etVerification.setText("");
    }

    @Override
    public void hideVerifyCodeLayout() {
        TransitionManager.beginDelayedTransition(((ViewGroup) mViewBinding.getRoot()));
        mViewBinding.llVerification.setVisibility(View.GONE);
    }

    @Override
    public boolean isCheckBoxChecked() {
        return mViewBinding.checkbox.isChecked();
    }

    @Override
    public void changeCounter(int seconds) {
        // Shows the remaining seconds with an "s" suffix, for example 42 becomes "42s".
        mViewBinding.tvCounter.setText(String.format(Locale.CHINA, "%ds", seconds));
    }

    @Override
    public void changeCounterState(boolean isSend) {
        // The counter's enabled state is the only record of whether a code may be sent;
        // getVerifyCodeSendStatus reads it back. Disabling shows 60 as the first countdown value.
        mViewBinding.tvCounter.setEnabled(isSend);
        if (isSend) {
            mViewBinding.tvCounter.setText("获取");
        } else {
            changeCounter(60);
        }
    }

    @Override
    public boolean getVerifyCodeSendStatus() {
        return mViewBinding.tvCounter.isEnabled();
    }


    @Override
    public boolean isCompat() {
        return COMPAT_BUSINESS;
    }


    @Override
    public void enterCompatLogin() {
        // Routes to the compat login screen, passing the compat flag, the phone text as typed
        // (hyphens included) and false.
        ARouter.getInstance().build("/ui/login")
                .withBoolean("KEY_SINGLE_BUNDLE", COMPAT_BUSINESS)
                .withString("KEY_MULTIPLE_BUNDLE", getPhoneNumberText())
                .withBoolean("KEY_TRIPLE_BUNDLE", false)
                .navigation(this);
    }

    @Override
    public void enterConsumer() {
        ARouter.getInstance().build("/module/consumer/home")
                .navigation(getContext());
    }

    @Override
    public void enterBusiness() {
        startActivity(getContext(), HomeMainActivity.class);
    }

    @Override
    public void afterLoginSuccess() {
        // Closes this screen and also the logged-out home screen, if it is on the activity stack.
        finish();
        ActivityStackManager.getInstance().finishActivity(HomePageUnLoginActivity.class);
    }

    @Override
    public void onBackPressedSupport() {
        android.util.Log.d(TAG, "onBackPressedSupport: ");
        // The presenter decides whether back leaves the screen: true lets the default back
        // handling run, false consumes the press. With no presenter, back always goes to the
        // default.
        if (mPresenter != null) {
            if (mPresenter.onBackPressed()) {
                super.onBackPressedSupport();
            }
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    protected void initDataBeforeCreateView() {
        super.initDataBeforeCreateView();
        // Runs before the view is built, so any data held by User is cleared each time this screen
        // is created.
        User.clear();
    }
}
