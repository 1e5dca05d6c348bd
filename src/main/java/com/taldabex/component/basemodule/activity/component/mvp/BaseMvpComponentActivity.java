/*
 * Builds the same screen skeleton as the plain component activity and adds a presenter. The
 * activity itself is the BaseMvpView, so its loading, empty-layout and toast methods are what a
 * presenter calls. onQdCreate inflates the title bar and content, runs initPage for defaults,
 * obtains the presenter from initPresenter and attaches this activity to it, then calls
 * onQdCreated and applies the status-bar style. onDestroy detaches the presenter and dismisses the
 * shared loading dialog, so later calls made through the presenter's view proxy do not reach the
 * activity.
 */
package com.taldabex.component.basemodule.activity.component.mvp;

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

/**
 * V is the view interface the presenter's proxy exposes, and P is the presenter type bound to it.
 * The activity implements BaseMvpView itself, and this is the object it passes to attach.
 */
public abstract class BaseMvpComponentActivity<V  extends BaseMvpView ,P extends BaseMvpPresent<V>> extends BasePermissionActivity implements BaseMvpView  {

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
	 * Shared by all loading methods and set back to null in onDestroy, so a later showLoading
	 * would build a fresh dialog.
	 */
	public KProgressHUD loadingHud;

	/**
	 * May return null; in that case nothing is attached and presenter stays null.
	 */
	abstract public P initPresenter();
	abstract public String getTitleText();
	abstract public void onQdCreated(Bundle savedInstanceState);

	abstract public int getQdContentView();

	/**
	 * Read once in onQdCreate. A replacement title layout must still contain qd_base_left_tv and
	 * qd_base_title_tv, which initPage uses immediately.
	 */
	public int titleBarResId = R.layout.qd_base_title_include;
	public P presenter;
	// 让status layout 变色 默认白色底色
	public boolean isWhiteStatusBar = true;

	public void setIsWhiteStatusBar(boolean isWhiteStatusBar) {
		this.isWhiteStatusBar = isWhiteStatusBar;
	}

	@Override
	public void onQdCreate(Bundle savedInstanceState) {
		setContentView(R.layout.qd_base_ac_base_component);
		mRlBaseRoot = findViewById(R.id.rl_base_root);
		mFraLayoutHeadView = findViewById(R.id.fraLayoutHeadView);
		mFraLayoutContent = findViewById(R.id.fraLayoutContent);

		mEmptyRootLayout = findViewById(R.id.root_layout);
		mEmptyImage = findViewById(R.id.empty_image);
		mEmptyText = findViewById(R.id.empty_text);

		mRlNetError = findViewById(R.id.rl_net_error);

		LayoutInflater.from(this).inflate(titleBarResId, mFraLayoutHeadView, true);
		// Both layouts are inflated before the bar views are looked up, because findViewById finds
		// only views already in the content.
		LayoutInflater.from(this).inflate(getQdContentView(), mFraLayoutContent, true);
		mLeftTv = findViewById(R.id.qd_base_left_tv);
		mRightTv = findViewById(R.id.qd_base_right_tv);
		mTitleTv = findViewById(R.id.qd_base_title_tv);
		initPage();
		// The presenter is attached after the default page state is set and before onQdCreated, so
		// subclass setup code can already reach the view through the presenter.
		presenter = initPresenter();
		if(presenter != null){
			presenter.attach(this);
		}
		onQdCreated(savedInstanceState);

		// Evaluated after onQdCreated, so a subclass can turn the styling off from there with
		// setIsWhiteStatusBar(false).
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
		// The network-error layer starts hidden and is updated when the async check delivers its
		// result: true hides it, false shows it.
		NetworkUtils.isAvailableAsync(new Utils.Consumer<Boolean>() {
			@Override
			public void accept(Boolean data) {
				if (data == true) {
					BaseMvpComponentActivity.this.hideNetError();
				}else {
					BaseMvpComponentActivity.this.showNetError();
				}
			}
		});

		// The default back action finishes the activity; setLeftBtnClick swaps it out.
		mLeftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
		setLeftBtnDrawable(R.drawable.qd_base_selector_back_bt);
		// A null title shows as empty text. For non-null values the method is called twice, so it
		// needs to return a stable result.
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

	@Override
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

	@Override
	public void hideEmptyLayout() {
		mEmptyRootLayout.setVisibility(View.GONE);
		mFraLayoutContent.setVisibility(View.VISIBLE);
	}

	public void showLeftBtn() {
		mLeftTv.setVisibility(View.VISIBLE);
	}

	public void hideLeftBtn() {
		// INVISIBLE keeps the button's space in the bar, while hideHeadView uses GONE to collapse
		// the whole header.
		mLeftTv.setVisibility(View.INVISIBLE);
	}

	public void setLeftBtnTxt(String text) {
		mLeftTv.setText(text);
		// setPadding overwrites all four sides: a 5dp left inset and zero elsewhere.
		mLeftTv.setPadding(DisplayUtil.dp2px(5), 0, 0, 0);
	}

	public void updateTitleTxt(String text) {
		mLeftTv.setText(text);
	}
	
	public void setLeftBtnClick(View.OnClickListener listener) {
		mLeftTv.setOnClickListener(listener);
	}

	public void setLeftBtnDrawable(int drawableResId) {
		// Bounds must be set because setCompoundDrawables, unlike its intrinsic-bounds variant,
		// draws with the bounds the drawable already has. The nulls clear the other three slots.
		Drawable drawable = getResources().getDrawable(drawableResId);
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
		mRightTv.setTextColor(getResources().getColor(color));
	}
	
	/**
	 * Unlike the same-named method of the plain component activity, this one also makes the button
	 * visible after restyling it.
	 */
	public void setRightBtnBgandTxt(int background,String str,int color){
		setRightBtnBg(background);
		setRightBtnTxt(str);
		setRightBtnTxtColr(color);
		showRightBtn();
	}
	
	public void setRightBtnDrawable(int drawableResId) {
		// Setting an icon also reveals the button, so no separate showRightBtn call is needed.
		mRightTv.setVisibility(View.VISIBLE);
		Drawable drawable = getResources().getDrawable(drawableResId);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		mRightTv.setCompoundDrawables(null,null,drawable, null);
	}


	@Override
	public void showToast(final String message) {
		ToastUtils.showShort(message);
	}

	@Override
	public void showLoading() {
		// The first call only creates the hud through DialogFactory.showLoading; later calls redisplay it with show()
		// unless the activity is finishing.
		if (null == loadingHud) {
			loadingHud = DialogFactory.showLoading(mContext);
		} else if (!isFinishing()) {
			loadingHud.show();
		}
	}

	@Override
	public void hideLoading() {
		// The dismiss is skipped while the activity is finishing, and also when the hud is absent
		// or already hidden.
		if (!mContext.isFinishing() && loadingHud != null) {
			if (loadingHud.isShowing()){
				loadingHud.dismiss();
			}
		}
	}

	@Override
	public void showLoading(String message) {
		// A null or empty message is ignored entirely. Otherwise the first call creates the hud
		// with that label, and later calls swap the label and show it again.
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

	@Override
	public void onDestroy() {
		// After detach, calls through the presenter's view proxy return null without reaching this
		// activity. Setting loadingHud to null lets a later showLoading create a new dialog rather
		// than reuse the dismissed one.
		super.onDestroy();
		if(presenter != null){
			presenter.detach();
		}
		if(null != loadingHud){
			loadingHud.dismiss();
			loadingHud = null ;
		}
	}

}
