/*
 * Shows a simulated progress bar while a door opens, filling fast at first and then slowly while
 * the result is awaited. start() clears the cancel flag and runs a first animation from 0 to
 * firstValue over firstDuration. When that ends uncancelled, a second animation runs from
 * firstValue to secondValue over secondDuration. cancel() only sets the flag, which each animator
 * checks on its next frame before cancelling itself, and success() jumps to 100 and hides the bar.
 */
package com.taldabex.component.entrdoor.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldabex.component.entrdoor.R;

/*
 * 开门等待过程进度条
 *
 * */
public class OpenDoorProgressBar extends FrameLayout {

    /**
     * Set by initView from the inflated layout, and null until then.
     */
    public ProgressBar progressBar;
    // 第一优先展示的时间
    public long firstDuration = 1000;
    // 第二优先展示的时间
    public long secondDuration = 3000;
    // 第一进度可以加载到的最大值
    public int firstValue = 80;
    // 第二进度可以加载到的最大值
    public int secondValue = 98;
    //用于标记，如果开门成功或者其他方式的失败则取消显示
    public boolean isCancel = false;

    public OpenDoorProgressBar(@NonNull Context context) {
        super(context);
        initView();
    }

    public OpenDoorProgressBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public OpenDoorProgressBar(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * With the defaults this moves from 0 to 80 in 1000 ms, about 0.08 per millisecond; the second
     * stage then moves from 80 to 98 in 3000 ms, leaving 100 for success().
     */
    private void showFirstLoadingProgress() {
        ValueAnimator animator = ValueAnimator.ofInt(0, firstValue).setDuration(firstDuration);
        // A bar hidden by success() is shown again here, so start() can be used again for another
        // attempt.
        if (progressBar != null && progressBar.getVisibility() == View.GONE) {
            progressBar.setVisibility(View.VISIBLE);
        }

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The flag is polled once per frame, so after cancel() the animator stops on its
                // next update.
                if (!isCancel) {
                    progressBar.setProgress((Integer) animation.getAnimatedValue());
                } else if (animator != null) {
                    animator.cancel();
                }
            }
        });

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Cancelling an animator also fires onAnimationEnd, so this check is what keeps a
                // cancelled first stage from starting the second one.
                if (!isCancel) {
                    showSecondLoadingProgress();//第一阶段动画执行完后，马上执行第二阶段
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    private void showSecondLoadingProgress() {
        ValueAnimator animator = ValueAnimator.ofInt(firstValue, secondValue).setDuration(secondDuration);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (!isCancel) {
                    progressBar.setProgress((Integer) animation.getAnimatedValue());
                } else if (animator != null) {
                    animator.cancel();
                }
            }
        });
        animator.start();
    }

    public void start() {
        isCancel = false;
        showFirstLoadingProgress();
    }

    public void cancel() {
        isCancel = true;
    }

    public void success() {
        progressBar.setProgress(100);
        progressBar.setVisibility(View.GONE);
    }

    public void initView() {
        // attachToRoot is true, so the layout's views become children of this FrameLayout and
        // findViewById below can reach the bar.
        LayoutInflater.from(getContext()).inflate(R.layout.qd_door_layout_opendoor_progress, this, true);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
    }
}
