/*
 * Switches a login screen between its input panel and a progress view by animating the panel's
 * translationY and alpha for 300 ms. Construction plays the hiding direction at once: the progress
 * view shows, and the panel slides from 0 to translationY while fading from 1 to 0.
 * recoveryAnimation plays the reverse from wherever the panel is now. Both directions go through
 * play, so only one AnimatorSet drives the panel at a time.
 */
package com.peldeto.g3.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 登录动画：创建即开始：进度视图显示，输入面板下移并淡出，结束时隐藏输入控件；
 * recoveryAnimation 反向播放，恢复登录面板
 */
public abstract class LoginAnimation {
    private static final long DURATION = 300;
    private final View inputLayout;
    private final View progress;
    private AnimatorSet running;

    public LoginAnimation(float translationY, View inputLayout, View progress) {
        this.inputLayout = inputLayout;
        this.progress = progress;
        play(0f, translationY, 1f, 0f, true);
    }

    /**
     * 显示或隐藏输入相关控件
     */
    public abstract void showOrHideInput(int visibility);

    /**
     * 登录不成功，动画切换回登录面板
     */
    public void recoveryAnimation() {
        play(inputLayout.getTranslationY(), 0f, inputLayout.getAlpha(), 1f, false);
    }

    private void play(float fromY, float toY, float fromAlpha, float toAlpha, boolean hide) {
        // The old set is cancelled first so that two sets never drive the same properties. Its
        // listener records the cancel and so does not hide the input.
        if (running != null) {
            running.cancel();
        }
        // The input controls become visible before the panel slides back, so they fade in with it.
        if (!hide) {
            showOrHideInput(View.VISIBLE);
        }
        if (progress != null) {
            progress.setVisibility(hide ? View.VISIBLE : View.GONE);
        }
        running = new AnimatorSet();
        running.playTogether(ObjectAnimator.ofFloat(inputLayout, "translationY", fromY, toY),
                ObjectAnimator.ofFloat(inputLayout, "alpha", fromAlpha, toAlpha));
        running.setDuration(DURATION);
        running.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The input is hidden only when a hiding run finishes on its own. An interrupted
                // run leaves the controls alone.
                if (hide && !cancelled) {
                    showOrHideInput(View.INVISIBLE);
                }
            }
        });
        running.start();
    }
}
