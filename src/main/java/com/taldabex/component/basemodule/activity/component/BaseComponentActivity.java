/*
 * Builds a shared screen skeleton for activities: a fixed root layout holds a header frame, a
 * content frame, an empty-state layer and a network-error layer, and the subclass supplies the
 * content layout, the title and its own setup. onQdCreate inflates the title bar and the content,
 * looks up the bar's three text views, runs initPage for default visibility, back behaviour and
 * title, then hands control to onQdCreated and finally applies the status-bar style. The public
 * show, hide and setter methods then toggle those layers and restyle the bar buttons. Every
 * loading call reuses the single KProgressHUD kept in loadingHud.
 */
package com.taldabex.component.basemodule.activity.component;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;
import com.gyf.immersionbar.ImmersionBar;
import com.taldabex.component.basemodule.R;
import com.taldabex.component.basemodule.activity.BasePermissionActivity;
import com.taldabex.component.basemodule.utils.DisplayUtil;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taldabex.qddialog.kprogresshud.KProgressHUD;
import com.taldabex.qddialog.helper.DialogFactory;

public abstract class BaseComponentActivity extends BasePermissionActivity  {

	public RelativeLayout 	mRlBaseRoot;
	public TextView 		mLeftTv;
	public TextView 		mTitleTv;
	public TextView 		mRightTv;

	public RelativeLayout mEmptyRootLayout;

	public ImageView mEmptyImage;
	public TextView mEmptyText;

	public FrameLayout mFraLayoutHeadView;
	public FrameLayout mFraLayoutContent;

	public RelativeLayout mRlNetError;

	/**
	 * Created by the first showLoading call that builds one, then reused, so all loading calls
	 * share one dialog.
	 */
	public KProgressHUD loadingHud;

	abstract public String getTitleText();

	abstract public void onQdCreated(Bundle savedInstanceState);

	abstract public int getQdContentView();

	/**
	 * Read only once, in onQdCreate, so a subclass must assign a different layout before that
	 * method runs. That layout must contain the ids qd_base_left_tv and qd_base_title_tv, because
	 * initPage uses both straight away.
	 */
	public int titleBarResId = R.layout.qd_base_title_include;

	// 让status layout 变色 默认白色底色
	public boolean isWhiteStatusBar = true;

	public void setIsWhiteStatusBar(boolean isWhiteStatusBar) {
		this.isWhiteStatusBar = isWhiteStatusBar;
	}

	@Override
	public void onQdCreate(Bundle savedInstanceState) {
		// Every lookup below depends on this layout. The three bar views are looked up only after
		// both inflations, because findViewById can reach only views already attached to the
		// content.
		setContentView(R.layout.qd_base_ac_base_component);
		mRlBaseRoot = findViewById(R.id.rl_base_root);
		mFraLayoutHeadView = findViewById(R.id.fraLayoutHeadView);
		mFraLayoutContent = findViewById(R.id.fraLayoutContent);

		mEmptyRootLayout = findViewById(R.id.root_layout);
		mEmptyImage = findViewById(R.id.empty_image);
		mEmptyText = findViewById(R.id.empty_text);

		mRlNetError = findViewById(R.id.rl_net_error);

		// With attachToRoot set to true the inflated views go straight into each frame, so the
		// returned view is not needed.
		LayoutInflater.from(this).inflate(titleBarResId, mFraLayoutHeadView, true);
		LayoutInflater.from(this).inflate(getQdContentView(), mFraLayoutContent, true);
		mLeftTv = findViewById(R.id.qd_base_left_tv);
		mRightTv = findViewById(R.id.qd_base_right_tv);
		mTitleTv = findViewById(R.id.qd_base_title_tv);
		// initPage runs before onQdCreated, so anything the subclass sets there (title, click
		// listeners, visibility) overrides these defaults rather than being overwritten by them.
		initPage();
		onQdCreated(savedInstanceState);

		// Checked after onQdCreated, so calling setIsWhiteStatusBar(false) inside onQdCreated is
		// enough to skip the ImmersionBar setup.
		if (isWhiteStatusBar) {
			ImmersionBar.with(this)
					.fitsSystemWindows(true)
					.statusBarColor(R.color.qd_base_c2)
					.statusBarDarkFont(true, 0.2f)
					.init();
		}
	}

	private void initPage() {
		showHeadView();
		hideEmptyLayout();
		hideNetError();
		// The error layer is hidden first and changes only when the asynchronous check reports
		// back: true hides it again, false shows it.
		NetworkUtils.isAvailableAsync(new Utils.Consumer<Boolean>() {
			@Override
			public void accept(Boolean data) {
				if (data == true) {
					BaseComponentActivity.this.hideNetError();
				}else {
					BaseComponentActivity.this.showNetError();
				}
			}
		});

		// The default back behaviour closes the activity; setLeftBtnClick replaces this listener.
		mLeftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
		setLeftBtnDrawable(R.drawable.qd_base_selector_back_bt);
		// A null title becomes an empty string, so the bar shows no text. For a non-null title
		// getTitleText is called a second time, so it should return the same value on each call.
		if (getTitleText() == null) {
			mTitleTv.setText("");
		} else {
			mTitleTv.setText(getTitleText());
		}
    }

    public TextView getTitleTv() {
        return mTitleTv;
    }

    public TextView getLeftBtn() {
		return mLeftTv;
	}

	public TextView getRightBtn() {
		return mRightTv;
	}

	/**
	 * GONE collapses the header so the content frame can take its space, unlike the bar buttons,
	 * which are hidden with INVISIBLE.
	 */
	public void hideHeadView() {
		mFraLayoutHeadView.setVisibility(View.GONE);
	}

	public void showHeadView() {
		mFraLayoutHeadView.setVisibility(View.VISIBLE);
	}

	public void hideNetError() {
		mRlNetError.setVisibility(View.GONE);
	}

	public void showNetError() {
		mRlNetError.setVisibility(View.VISIBLE);
	}

	/**
	 * The empty layer and the content frame are toggled as a pair here and in hideEmptyLayout, so
	 * after either call exactly one of them is visible.
	 */
	public void showEmptyLayout() {
		mFraLayoutContent.setVisibility(View.GONE);
		mEmptyRootLayout.setVisibility(View.VISIBLE);
	}

    /**
     * Shows the text only when message is non-empty by StringUtils.isEmpty, and the image only when id is not -1,
     * so -1 hides the image.
     */
    public void setEmptyLayout(String message, int id){
        if(!StringUtils.isEmpty(message)){
            mEmptyText.setVisibility(View.VISIBLE);
            mEmptyText.setText(message);
        }else{
            mEmptyText.setVisibility(View.GONE);
        }
        if(id != -1){
            mEmptyImage.setVisibility(View.VISIBLE);
            mEmptyImage.setImageResource(id);
        }else{
            mEmptyImage.setVisibility(View.GONE);
        }
    }

	public void hideEmptyLayout() {
		mEmptyRootLayout.setVisibility(View.GONE);
		mFraLayoutContent.setVisibility(View.VISIBLE);
	}

	public void showLeftBtn() {
		mLeftTv.setVisibility(View.VISIBLE);
	}

	/**
	 * INVISIBLE keeps the button's space in the bar.
	 */
	public void hideLeftBtn() {
		mLeftTv.setVisibility(View.INVISIBLE);
	}

	public void setLeftBtnTxt(String text) {
		mLeftTv.setText(text);
		// setPadding replaces all four sides, so this sets a 5dp left inset and clears any other
		// padding.
		mLeftTv.setPadding(DisplayUtil.dp2px(5), 0, 0, 0);
	}

	public void updateTitleTxt(String text) {
		mLeftTv.setText(text);
	}
	
	public void setLeftBtnClick(View.OnClickListener listener) {
		mLeftTv.setOnClickListener(listener);
	}

	public void setLeftBtnDrawable(int drawableResId) {
		Drawable drawable = getResources().getDrawable(drawableResId);
		// setCompoundDrawables draws only with bounds the drawable already has, so the minimum
		// size is applied here. The drawable takes the left slot and the three null arguments
		// clear the other slots.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		mLeftTv.setCompoundDrawables(drawable, null, null, null);
	}

	public void showRightBtn() {
		mRightTv.setVisibility(View.VISIBLE);
	}

	public void hideRightBtn() {
		mRightTv.setVisibility(View.INVISIBLE);
	}

	public void setRightBtnTxt(String text) {
		mRightTv.setText(text);
		mRightTv.setPadding(0, 0, DisplayUtil.dp2px(5), 0);
	}

	public void setRightBtnClick(View.OnClickListener listener) {
		mRightTv.setOnClickListener(listener);
	}

	public void setRightBtnBg(int background) {
		mRightTv.setBackgroundResource(background);
	}

	public void setRightBtnTxtColr(int color) {
		// color is a color resource id resolved through getResources, not an ARGB value.
		mRightTv.setTextColor(getResources().getColor(color));
	}
	
	/**
	 * Restyles the button but leaves its visibility as it is, so a hidden button stays hidden
	 * until showRightBtn is called.
	 */
	public void setRightBtnBgandTxt(int background,String str,int color){
		setRightBtnBg(background);
		setRightBtnTxt(str);
		setRightBtnTxtColr(color);
	}
	
	public void setRightBtnDrawable(int drawableResId) {
		Drawable drawable = getResources().getDrawable(drawableResId);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		// Only the right slot is filled; the nulls clear any drawable on the other three sides.
		mRightTv.setCompoundDrawables(null,null,drawable, null);
	}


	public void showToast(final String message) {
		ToastUtils.showShort(message);
	}

	/**
	 * The first call only creates the hud through DialogFactory.showLoading; later calls redisplay it with show() unless
	 * the activity is finishing.
	 */
	public void showLoading() {
		if (null == loadingHud) {
			loadingHud = DialogFactory.showLoading(mContext);
		} else if (!isFinishing()) {
			loadingHud.show();
		}
	}
	/**
	 * A null or empty message does nothing, neither creating nor redisplaying the hud. Otherwise
	 * the first call creates the hud with that label, and later calls replace the label and show
	 * it again, without the isFinishing check that the no-argument overload makes.
	 */
	public void showLoading(String message) {
		if (null == loadingHud) {
			if (!TextUtils.isEmpty(message)) {
				loadingHud = DialogFactory.showLoading(mContext,message);
			}
		} else {
			if (!TextUtils.isEmpty(message)) {
				loadingHud.setLabel(message);
				loadingHud.show();
			}

		}
	}
	public void hideLoading() {
		// Skipped while finishing, and dismiss() is only called when isShowing() reports true.
		if (!mContext.isFinishing() && loadingHud != null) {
			if (loadingHud.isShowing()){
				loadingHud.dismiss();
			}
		}
	}

}
