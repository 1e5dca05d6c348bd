/*
 * Title-bar version of the MVP base activity. onQdCreate loads a layout with a title bar, a
 * content container and an empty-state view. It wires the back button to finish, sets the title,
 * and inflates the subclass layout from getQdContentView into the container before calling
 * onQdCreated. The empty-state methods swap visibility between the container and the empty view
 * and set that view's text and image.
 */
package com.taldabex.component.basemodule.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldabex.component.basemodule.R;
import com.taldabex.component.basemodule.mvp.BasePresenter;
import com.taldabex.component.basemodule.mvp.BaseView;

import com.blankj.utilcode.util.StringUtils;

public abstract class BizOwnerBaseTitleActivity<V extends BaseView, P extends BasePresenter> extends BizOwnerBaseActivity<V, P> {

    public LayoutInflater  mInflater;

    public TextView leftTv;

    public TextView titleTv;

    public TextView rightTv;

    public FrameLayout mFlContainer;

    public RelativeLayout mEmptyRootLayout;

    public ImageView mEmptyImage;

    public TextView mEmptyText;


    @Override
    public void onQdCreate(Bundle savedInstanceState) {
        //加载标题和内容
        setContentView(R.layout.qd_base_activity_new_title_layout);
        mInflater = LayoutInflater.from(this);
        leftTv = (TextView) this.findViewById(R.id.qd_base_left_tv);
        rightTv = (TextView) this.findViewById(R.id.qd_base_right_tv);
        mFlContainer = (FrameLayout) findViewById(R.id.fl_container);
        mEmptyRootLayout = (RelativeLayout) findViewById(R.id.root_layout);
        mEmptyImage = (ImageView) findViewById(R.id.empty_image);
        mEmptyText = (TextView) findViewById(R.id.empty_text);

        leftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleTv = (TextView) this.findViewById(R.id.qd_base_title_tv);
        if (getTitleText() == null) {
            titleTv.setText("");
        } else {
            titleTv.setText(getTitleText());
        }
        mFlContainer.removeAllViews();
        // Inflated with no parent, so layout_ attributes on the root of that XML are not applied.
        // The container is cleared first so it holds only this view.
        View contentView = mInflater.inflate(getQdContentView(), null);
        mFlContainer.addView(contentView);

        // Runs after the content view is attached, so subclasses can look up views from their own
        // layout.
        onQdCreated(savedInstanceState);
    }

    public abstract int getQdContentView();

    public abstract String getTitleText();

    public abstract void onQdCreated(Bundle savedInstanceState);

    /**
     * This method and showEmptyLayout leave exactly one of the container and the empty view
     * visible.
     */
    public void hideEmptyLayout() {
        mEmptyRootLayout.setVisibility(View.GONE);
        mFlContainer.setVisibility(View.VISIBLE);
    }

    public void showEmptyLayout() {
        mFlContainer.setVisibility(View.GONE);
        mEmptyRootLayout.setVisibility(View.VISIBLE);

    }

    /**
     * An empty or null message hides the text, and imageRes -1 hides the image. For example, ("No
     * data", -1) shows the text only.
     */
    public void setEmptyLayout(String message, int imageRes) {
        if (!StringUtils.isEmpty(message)) {
            mEmptyText.setVisibility(View.VISIBLE);
            mEmptyText.setText(message);
        } else {
            mEmptyText.setVisibility(View.GONE);
        }

        if (imageRes != -1) {
            mEmptyImage.setVisibility(View.VISIBLE);
            mEmptyImage.setImageResource(imageRes);
        } else {
            mEmptyImage.setVisibility(View.GONE);
        }
    }

    public void setIvBackInvisible() {
        leftTv.setVisibility(View.INVISIBLE);
    }

    /**
     * Left empty so subclasses only need onQdCreated. Subclasses may still override initView and
     * setListener.
     */
    @Override
    public void initView() {

    }

    @Override
    public void setListener() {

    }
}
