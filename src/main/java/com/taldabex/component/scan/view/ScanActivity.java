/*
 * Scanning screen reached through the "scan_page" route with a camera permission interceptor. It
 * hosts a CaptureNewFragment in fragment_container and also offers a panel for typing a code by
 * hand. Scanned and typed codes both go to ScanResultUtils.onCheckCode, together with the fromPage
 * and requestCode extras read in getData. A soft-keyboard listener keeps the input panel and the
 * other-scan row in step: the keyboard showing reveals the panel, and the keyboard hiding returns
 * to scan mode. The activity registers with the event bus in onQdCreated and unregisters in
 * onDestroy; a code-256 event either closes the page or rebuilds the capture fragment.
 */
package com.taldabex.component.scan.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.taldabex.baselib.bus.event.base.MsgEvent;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpComponentActivity;
import com.taldabex.component.basemodule.bus.EventBusUtils;
import com.taldabex.component.basemodule.listener.ScanListener;
import com.taldabex.component.basemodule.utils.KeyBoardUtil;
import com.taldabex.component.basemodule.utils.SoftKeyBoardListener;
import com.taldabex.component.scan.R;
import com.taldabex.component.scan.business.ScanResultUtils;
import com.taldabex.component.scan.mvpview.ScanView;
import com.taldabex.component.scan.presenter.ScanPresenter;
import com.selvevio.sdk.zxing.CaptureNewFragment;
import com.xiaojinzi.component.anno.RouterAnno;

import com.blankj.utilcode.util.StringUtils;
import scan.sdk.zxing.support.CaptureNewResultListener;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

@RouterAnno(
        path = "scan_page",
        interceptorNames = "camera.permission"
)
public class ScanActivity extends BaseMvpComponentActivity<ScanView, ScanPresenter> {

    public RelativeLayout mLayoutRoot;
    public FrameLayout mFragmentContainer;
    public TextView mBackBtn,mRightTxt, mTextDone;
    public LinearLayout mOtherScanLl;
    public Button mInputCode;
    public Button mSelectCodeFromAlbum;
    public RelativeLayout mLayoutContent;
    public RelativeLayout mLayoutDone;
    public EditText mEtCode;
    public TextView mSearchBtn;
    public ScrollView mScrollView;

    public int mScreenHeight;
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;


    public FragmentManager fragmentManager;
    public CaptureNewFragment fragment;

    //内容布局id
    public int captureLayoutId = R.layout.qd_scan_capture;

    /**
     * Last code reported by the capture listener; cleared before the preview continues and when
     * resetData rebuilds the scanner.
     */
    public String mQrCodeResulte;
    /**
     * Intent extras default to -1 when absent; a value of 2 in either one hides the other-scan
     * row.
     */
    public int mFromPage;
    public int mRequestCode;
    public ScanListener mScanListener;
    /**
     * Bound to the main looper, so work posted by nofityQrCode runs on the UI thread whichever
     * thread posts it.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public int getQdContentView() {
        return R.layout.qd_scan_ac_scan;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void onQdCreated(Bundle savedInstanceState) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        mScreenHeight = metrics.heightPixels;
        hideHeadView();
        // Paired with the unregister in onDestroy; without this, eventAction receives no events.
        EventBusUtils.register(this);
    }

    @Override
    public ScanPresenter initPresenter() {
        return null;
    }

    @Override
    public void initView() {
        mLayoutRoot = findViewById(R.id.root_layout);
        mFragmentContainer = findViewById(R.id.fragment_container);
        mBackBtn = findViewById(R.id.back_btn);
        mRightTxt = findViewById(R.id.right_txt);
        mOtherScanLl = findViewById(R.id.other_scan_ll);
        mInputCode = findViewById(R.id.input_code);
        mSelectCodeFromAlbum = findViewById(R.id.select_code_from_album);
        mLayoutDone = findViewById(R.id.rl_keyboard_done_rl);
        mTextDone = findViewById(R.id.tv_keyboard_done_tv);
        mLayoutContent = findViewById(R.id.rl_fm_scan_rl);
        mEtCode = findViewById(R.id.et_code);
        mScrollView = findViewById(R.id.all_scrollview);
        mSearchBtn = findViewById(R.id.search_btn);
        mEtCode.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEtCode.setSingleLine(true);
    }

    @Override
    public void getData() {
        mFromPage = getIntent().getIntExtra("fromPage", -1);
        mRequestCode = getIntent().getIntExtra("requestCode", -1);
        // Either field matching is enough, e.g. fromPage=2 with no requestCode (mRequestCode=-1)
        // still hides the row.
        if (mFromPage == 2 || mRequestCode == 2)
            mOtherScanLl.setVisibility(View.GONE);
        // onResume calls setContent again, so the fragment created here is replaced by a new
        // instance when the activity first resumes.
        setContent();
    }

    @Override
    public void setListener() {
        //返回事件监听
        mBackBtn.setOnClickListener(v -> finish());
        mInputCode.setOnClickListener(v -> setShowInput());
        mSelectCodeFromAlbum.setOnClickListener(v -> showAlbum());

        //监听键盘弹起，收起
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // The keyboard appearing by any means, not just the input button, switches the
                // layout to the input panel.
                mOtherScanLl.setVisibility(View.GONE);
                mLayoutContent.setVisibility(View.VISIBLE);
            }

            @Override
            public void keyBoardHide(int height) {
                mOtherScanLl.setVisibility(View.VISIBLE);
                mLayoutContent.setVisibility(View.GONE);
                // Hiding the keyboard restarts scanning through showScanView, which also asks
                // KeyBoardUtil to hide the keyboard again.
                showScanView();
            }
        });
        mEtCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; other actions return false so the default
                // editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(mEtCode.getText().toString())) {
                        showToast("请输入编码内容!");
                        return true;
                    }
                    String code = mEtCode.getEditableText().toString();
                    // Same call as the search button, so the keyboard search key and the button
                    // behave identically.
                    ScanResultUtils.onCheckCode(mContext, mRequestCode, mFromPage, code);
                    return true;
                }
                return false;
            }
        });
        mLayoutContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the panel while it is shown returns to scan mode.
                if (mLayoutContent.getVisibility() == View.VISIBLE) {
                    showScanView();
                }
            }
        });
        mSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(mEtCode.getText().toString())) {
                    showToast("请输入编码内容!");
                    return;
                }
                String code = mEtCode.getEditableText().toString();
                ScanResultUtils.onCheckCode(mContext, mRequestCode, mFromPage, code);
            }
        });
    }

    /**
     * Clears the stored result and resumes the preview on the main thread, but only if a fragment
     * exists.
     */
    private void nofityQrCode() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mQrCodeResulte = null;
                if (fragment != null)
                    fragment.continuePreview();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume builds a new capture fragment with a new listener and replaces the old one
        // in the container.
        setContent();
    }

    /**
     * Called from the "closedialog" event; drops the old fragment and result before setContent
     * builds a fresh scanner.
     */
    private void resetData() {
        this.fragment = null;
        mQrCodeResulte = null;
        setContent();
    }

    private void setContent() {
        fragment = new CaptureNewFragment();
        if (fragment != null) {
            Bundle bundle = new Bundle();
            // Arguments are attached before the fragment is committed, so they are present when
            // the fragment is created.
            bundle.putBoolean("isUpward", false);
            bundle.putInt("offsetVertical", 0);
            fragment.setArguments(bundle);
        }
        fragment.setScanListener(new CaptureNewResultListener() {
            @Override
            public void getScanCodeResult(String code, long time, String format) {
                // drawViewfinder is called before each result is handled, whether or not the code
                // is usable.
                fragment.drawViewfinder();
                mQrCodeResulte = code;
                // A null or empty code is not checked; nofityQrCode resumes the preview so
                // scanning continues.
                if (mQrCodeResulte == null || TextUtils.isEmpty(mQrCodeResulte)) {
                    nofityQrCode();
                } else {
                    //收货码，编码，第三方链接
                    ScanResultUtils.onCheckCode(mContext, mRequestCode, mFromPage, mQrCodeResulte);
                }
            }
        });
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        // commitAllowingStateLoss lets the replace go ahead even after the activity state is
        // saved, e.g. when an event triggers resetData. In that case the change may be lost on
        // restore, where commit() would throw IllegalStateException.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 点击输入
     */
    private void setShowInput() {
        // 输入编码
        showInputView();
    }

    /**
     * 查看相册
     */
    private void showAlbum() {
        showToast("点击相册");
    }

    /**
     * Switches to manual input, pausing the capture fragment through stopScan() before showing the
     * keyboard. Requires setContent to have run so fragment is non-null.
     */
    private void showInputView() {
        mLayoutContent.setVisibility(View.VISIBLE);
        mOtherScanLl.setVisibility(View.GONE);
        mEtCode.requestFocus();
        fragment.stopScan();
        KeyBoardUtil.showKeyBoard(this, mEtCode);
    }

    /**
     * Reverse of showInputView: hides the input panel, resumes the fragment through startScan(), and hides
     * the keyboard.
     */
    private void showScanView() {
        mLayoutContent.setVisibility(View.GONE);
        mOtherScanLl.setVisibility(View.VISIBLE);
        fragment.startScan();
        KeyBoardUtil.hideKeyBoard(this, mEtCode);
    }


    /**
     * 弹出软键盘
     *
     * @param activity
     * @param editText
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        // Makes the field focusable, requests focus, forces the window's soft input to always be
        // visible, then puts the cursor at the end. For example, with the text "abc" the cursor
        // ends up at index 3.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        editText.setSelection(editText.getText().length());

    }

    @Override
    public void onBackPressed() {
        // While the input panel is visible, back returns to scan mode instead of closing the page.
        if (mLayoutContent.getVisibility() == View.VISIBLE) {
            showScanView();
            return;
        }
        super.onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventAction(MsgEvent event) {
        // The data is cast without a check, so a MsgEvent whose data is not a String throws
        // ClassCastException here.
        String pageName = (String) event.getData();
        // Only code 256 is handled, with names compared case-insensitively. "isScanPageToWebView"
        // finishes the page, "closedialog" rebuilds the scanner, and any other name is ignored.
        if (event.getCode() == 256) {
            if (StringUtils.equalsIgnoreCase(pageName, "isScanPageToWebView")) {
                //关闭页面
                finish();
            } else if (StringUtils.equalsIgnoreCase(pageName, "closedialog")) {
                //重新扫描
                Log.d("eventAction", "eventAction===" + pageName);

                resetData();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onQdCreated, so this activity stops receiving bus events
        // once destroyed.
        EventBusUtils.unRegister(this);
    }
}
