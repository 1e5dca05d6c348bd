/*
 * Camera-preview fragment for scanning codes, which can also decode a code from an image picked in
 * the gallery. onCreate builds the CameraManager. onResume binds the viewfinder, then either opens
 * the camera at once if the surface survived a pause, or registers the fragment as surface
 * callback. surfaceCreated and surfaceDestroyed keep hasSurface current. Gallery images are
 * decoded on a worker thread and the outcome is posted to MyHandler. Both that handler and
 * handleDecode report text, timestamp and format name to the CaptureResultListener. Key events
 * reach the fragment only when the host activity calls onKeyDown.
 */
package com.taldabex.component.scan.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.taldabex.component.scan.R;
import com.selvevio.sdk.zxing.view.ViewfinderView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;
import scan.sdk.zxing.support.AmbientLightManager;
import scan.sdk.zxing.support.BeepManager;
import scan.sdk.zxing.support.CaptureResultListener;
import scan.sdk.zxing.support.FinishListener;
import scan.sdk.zxing.support.InactivityTimer;
import scan.sdk.zxing.support.camera.CameraManager;
import scan.sdk.zxing.support.decoding.BitmapDecoder;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Map;

/**
 * 扫描二维码页面，支持从相册选择二维码图片进行识别
 */
public final class InputEditTextFragment extends Fragment implements SurfaceHolder.Callback {

	public static final String TAG = InputEditTextFragment.class.getSimpleName();

	/**
	 * Request code for the gallery chooser; onActivityResult processes only results that carry it.
	 */
	public static final int REQUEST_CODE = 100;

	/**
	 * Message codes the decode thread posts to MyHandler: success carries the Result in obj,
	 * failure carries nothing.
	 */
	public static final int PARSE_BARCODE_SUC = 200;
	public static final int PARSE_BARCODE_FAIL = 300;
	/**
	 * Argument keys read in onResume to move the viewfinder frame by a vertical offset.
	 */
	public static final String OFFSET_IS_UPWARD = "isUpward";
	public static final String OFFSET_VERTICAL_VALUE = "offsetVertical";

	public CameraManager cameraManager;
	public CaptureResultListener captureActivityOfResult;
	/**
	 * Torch state that flaseLight flips; it starts false, so the first toggle turns the torch on.
	 */
	public boolean isFlashlightOpen;
	/**
	 * True between surfaceCreated and surfaceDestroyed. onResume uses it to choose between opening
	 * the camera now and waiting for a surface.
	 */
	public boolean hasSurface;
	public InactivityTimer inactivityTimer;
	public BeepManager beepManager;
	public AmbientLightManager ambientLightManager;

	/**
	 * Latest gallery image, read by the decode thread started in onActivityResult.
	 */
	public Bitmap photoBp;

	public ViewfinderView viewfinderView;
	/**
	 * The decode thread posts its results here instead of calling the listener itself.
	 */
	public Handler mHandler;
	public Result savedResultToShow;
	/**
	 * Set by handleDecode and cleared by resetStatusView. While it is non-null and source is NONE,
	 * Back restarts the preview instead of being passed on.
	 */
	public Result lastResult;
	public Map<DecodeHintType, ?> decodeHints;
	public Collection<BarcodeFormat> decodeFormats;
	public String characterSet;
	public IntentSource source;

	public OnClickViewfinderViewListener mOnClickViewfinderViewListener;
	public View view;

	public InputEditTextFragment() {
		mHandler = new MyHandler(getActivity());
	}

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	/**
	 * Used by initCamera when opening the camera fails in either of its caught ways.
	 */
	private void displayFrameworkBugMessageAndExit() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(getString(R.string.app_name));
		builder.setMessage(getString(R.string.msg_camera_framework_bug));
		builder.setPositiveButton(R.string.button_ok, new FinishListener(getActivity()));
		builder.setOnCancelListener(new FinishListener(getActivity()));
		builder.show();
	}

	/**
	 * Switches the torch to the opposite of the recorded state, then records the new state so the
	 * next call reverses it.
	 */
	public void flaseLight() {
		if (isFlashlightOpen) {
			cameraManager.setTorch(false);
			isFlashlightOpen = false;
		} else {
			cameraManager.setTorch(true);
			isFlashlightOpen = true;
		}
	}

	public CameraManager getCameraManager() {
		return cameraManager;
	}

	/**
	 * Opens a system chooser limited to images; the chosen image comes back to onActivityResult
	 * under REQUEST_CODE.
	 */
	public void getCodeFormImage() {
		Intent innerIntent = new Intent(Intent.ACTION_GET_CONTENT);
		innerIntent.setType("image/*"); // 查看类型
		Intent wrapperIntent = Intent.createChooser(innerIntent, "选择二维码图片");
		startActivityForResult(wrapperIntent, REQUEST_CODE);
	}

	/**
	 * 接收选择照片
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		getActivity();
		// Cancelled picks and results for other request codes are ignored, as is a result without
		// a data Uri.
		if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
			Uri uri = data.getData();
			if (uri == null) {
				return;
			}
			ContentResolver cr = getActivity().getContentResolver();
			try {
				photoBp = MediaStore.Images.Media.getBitmap(cr, uri);
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The dialog cannot be cancelled, so it stays up until the decode thread dismisses it.
			final ProgressDialog dialog = new ProgressDialog(getActivity());
			dialog.setMessage("正在扫描...");
			dialog.setCancelable(false);
			dialog.show();
			// Decoding runs off the main thread; its outcome reaches the listener only through
			// mHandler messages.
			new Thread(new Runnable() {
				@Override
				public void run() {
					Result rawResult2 = new BitmapDecoder(getActivity()).decode(photoBp);
					if (rawResult2 != null) {
						Message m = mHandler.obtainMessage();
						m.what = PARSE_BARCODE_SUC;
						m.obj = rawResult2;
						mHandler.sendMessage(m);

					} else {

						Message m = mHandler.obtainMessage();
						m.what = PARSE_BARCODE_FAIL;
						mHandler.sendMessage(m);
					}
					dialog.dismiss();
				}
			}).start();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		hasSurface = false;
		cameraManager = new CameraManager(getActivity().getApplication());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent, so layout params from the container are not applied to the
		// root view.
		view = inflater.inflate(R.layout.qd_scan_capture, null);
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Returns true when the key is consumed. Volume down zooms out and volume up zooms in, focus
	 * and camera keys are swallowed, and any other key returns false.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if ((source == IntentSource.NONE) && (lastResult != null)) {
				restartPreviewAfterDelay(0L);
				return true;
			}
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			cameraManager.zoomOut();
			return true;

		case KeyEvent.KEYCODE_VOLUME_UP:
			cameraManager.zoomIn();
			return true;
		case KeyEvent.KEYCODE_FOCUS:
		case KeyEvent.KEYCODE_CAMERA:
			return true;
		default:
			break;
		}
		return false;
	}

	@Override
	public void onPause() {
		// With no surface, the callback added in onResume is still registered. It is removed here
		// and added again on the next resume.
		if (!hasSurface) {
			SurfaceView surfaceView = (SurfaceView) view.findViewById(R.id.capture_preview_view);
			SurfaceHolder surfaceHolder = surfaceView.getHolder();
			surfaceHolder.removeCallback(this);
		}
		super.onPause();

	}

	@Override
	public void onResume() {
		super.onResume();

		viewfinderView = (ViewfinderView) view.findViewById(R.id.capture_viewfinder_view);

		Bundle bundle = getArguments();
		// Without arguments the frame keeps its default position. Missing keys fall back to false
		// and 0.
		if (bundle != null) {
			boolean isUpward = bundle.getBoolean(OFFSET_IS_UPWARD, false);
			int pos = bundle.getInt(OFFSET_VERTICAL_VALUE, 0);
			viewfinderView.setFrameOffset(isUpward, pos);
		}

		viewfinderView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mOnClickViewfinderViewListener != null) {
					mOnClickViewfinderViewListener.OnClickViewfinderView();
				}
			}
		});

		SurfaceView surfaceView = (SurfaceView) view.findViewById(R.id.capture_preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			// The activity was paused but not stopped, so the surface still
			// exists. Therefore
			// surfaceCreated() won't be called, so init the camera here.
			initCamera(surfaceHolder);
		} else {
			// Install the callback and wait for surfaceCreated().
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			surfaceHolder.addCallback(this);
		}
	}

	/**
	 * Opens the camera driver on the given surface once; a call while the camera is already open
	 * only logs. An IOException or RuntimeException during opening both end in the framework-bug
	 * dialog.
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		if (surfaceHolder == null) {
			throw new IllegalStateException("No SurfaceHolder provided");
		}
		if (cameraManager.isOpen()) {
			Log.w(TAG, "initCamera() while already open -- late SurfaceView callback?");
			return;
		}
		try {
			cameraManager.openDriver(surfaceHolder);
			decodeOrStoreSavedBitmap(null, null);
		} catch (IOException ioe) {
			Log.w(TAG, ioe);
			// An open failure shows a dialog, whose button and cancel are handled by
			// FinishListener.
			displayFrameworkBugMessageAndExit();
		} catch (RuntimeException e) {
			Log.w(TAG, "Unexpected error initializing camera", e);
			displayFrameworkBugMessageAndExit();
		}
	}

	private void decodeOrStoreSavedBitmap(Bitmap bitmap, Result result) {
	}

	/**
	 * 重启预览
	 * 
	 * @param delayMS
	 */
	public void restartPreviewAfterDelay(long delayMS) {
		resetStatusView();
	}

	/**
	 * Shows the viewfinder again and clears lastResult, which ends the Back-key case in onKeyDown.
	 */
	private void resetStatusView() {
		viewfinderView.setVisibility(View.VISIBLE);
		lastResult = null;
	}

	/**
	 * 继续预览
	 */
	public void continuePreview() {
		restartPreviewAfterDelay(0L);
	}

	public void drawViewfinder() {
		viewfinderView.recycleResultBitmap();
	}

	/**
	 * Marks activity on the inactivity timer, stores the result for onKeyDown and beeps. If both
	 * the result and the listener are non-null, it then reports the parsed text, timestamp and
	 * format name.
	 */
	public void handleDecode(Result rawResult, Bitmap thumbnail, float scaleFactor) {
		inactivityTimer.onActivity();
		lastResult = rawResult;
		beepManager.playBeepSoundAndVibrate();

		if (rawResult != null) {
			if (captureActivityOfResult != null) {
				// ResultParser turns the raw result into a typed parsed result; its toString gives
				// the text passed on.
				captureActivityOfResult.getScanCodeResult(ResultParser.parseResult(rawResult).toString(), rawResult.getTimestamp(),
						rawResult.getBarcodeFormat().toString());
			}
		}
	}

	/**
	 * 设置二维码结构回调接口
	 * 
	 * @param captureActivityOfResult
	 */
	public void setCaptureActivityOfResult(CaptureResultListener captureActivityOfResult) {
		this.captureActivityOfResult = captureActivityOfResult;
	}

	/**
	 * 本地二维码图片分析后的结果
	 * 
	 */
	public class MyHandler extends Handler {

		public WeakReference<Activity> activityReference;

		public Context mContext;

		public MyHandler(Activity activity) {
			activityReference = new WeakReference<Activity>(activity);
			mContext = activity;
		}

		@Override
		public void handleMessage(Message msg) {

			// Runs on the handler's looper, so the listener is called there and not on the decode
			// thread.
			switch (msg.what) {

			case PARSE_BARCODE_SUC:
				Result rawResult = (Result) msg.obj;
				if (rawResult != null && captureActivityOfResult != null) {

					captureActivityOfResult.getScanCodeResult(ResultParser.parseResult(rawResult).toString(),
							rawResult.getTimestamp(), rawResult.getBarcodeFormat().toString());

				}
				break;
			case PARSE_BARCODE_FAIL:
				if (captureActivityOfResult != null) {
					// Failure is reported as an empty text with timestamp 0 and a null format.
					captureActivityOfResult.getScanCodeResult("", 0, null);
				}
				break;
			}
			super.handleMessage(msg);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A null holder is only logged; hasSurface is still set to true.
		if (holder == null) {
			Log.e(TAG, "*** WARNING *** surfaceCreated() gave us a null surface!");
		}
		if (!hasSurface) {
			hasSurface = true;
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Cleared so the next onResume registers for a new surface instead of opening the camera
		// on a destroyed one.
		hasSurface = false;
	}

	/**
	 * Callback for taps on the viewfinder, set up in onResume; with no listener set, taps do
	 * nothing.
	 */
	public interface OnClickViewfinderViewListener {
		void OnClickViewfinderView();
	}

	public void setOnClickViewfinderViewListener(OnClickViewfinderViewListener onClickViewfinderViewListener) {
		this.mOnClickViewfinderViewListener = onClickViewfinderViewListener;
	}
}
