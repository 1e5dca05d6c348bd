/*
 * A camera fragment that scans barcodes from a live preview or from a gallery image and reports
 * each result to a CaptureResultListener as parsed text, timestamp and format name. onCreate
 * builds the helper objects. onResume creates a fresh CameraManager and either opens the camera at
 * once or waits for surfaceCreated. initCamera opens the driver and creates the
 * CaptureFragmentHandler that drives live decoding, whose results come back through handleDecode.
 * Picked images are decoded on a worker thread that posts MSG_DECODE_SUCCEEDED or
 * MSG_DECODE_FAILED to ResultHandler. onPause stops the handler and closes the camera, so every
 * resume rebuilds both.
 */
package com.selvevio.sdk.zxing;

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
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;
import com.selvevio.sdk.zxing.view.ViewfinderView;

import scan.sdk.zxing.support.AmbientLightManager;
import scan.sdk.zxing.support.BeepManager;
import scan.sdk.zxing.support.CaptureResultListener;
import scan.sdk.zxing.support.FinishListener;
import scan.sdk.zxing.support.InactivityTimer;
import com.taldabex.component.scan.view.IntentSource;
import scan.sdk.zxing.support.camera.CameraManager;
import scan.sdk.zxing.support.decoding.BitmapDecoder;
import scan.sdk.zxing.support.decoding.CaptureFragmentHandler;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Map;

public final class CaptureFragment extends Fragment implements SurfaceHolder.Callback {

	public static final String TAG = CaptureFragment.class.getSimpleName();
	/**
	 * Argument keys read in onResume to shift the viewfinder frame; a missing key falls back to
	 * false or 0.
	 */
	public static final String KEY_OFFSET_VERTICAL="offsetVertical";
	public static final String KEY_IS_UPWARD="isUpward";
	/**
	 * Request code that ties getCodeFormImage to onActivityResult; the two message codes below are
	 * the only what values ResultHandler acts on.
	 */
	public static final int REQUEST_PICK_IMAGE = 100;
	public static final int MSG_DECODE_SUCCEEDED = 200;
	public static final int MSG_DECODE_FAILED = 300;
	/**
	 * Holds a result until captureHandler exists; decodeOrStoreSavedBitmap forwards it once and
	 * then clears it.
	 */
	public Result savedResult;
	/**
	 * Written by onActivityResult and read by the decode thread through getSavedBitmapOf.
	 */
	public Bitmap savedBitmap;
	public CameraManager cameraManager;
	public ViewfinderView viewfinderView;
	public CaptureFragmentHandler captureHandler;
	public IntentSource decodeStatus;
	public BeepManager activityTimer;
	public AmbientLightManager beepManager;
	/**
	 * True between surfaceCreated and surfaceDestroyed; onResume uses it to open the camera
	 * directly, and onPause uses it to decide whether to unregister the surface callback.
	 */
	public boolean surfaceReady;
	/**
	 * decodeFormats and characterSet are reset to null on each resume, and all three are passed
	 * unchanged to the CaptureFragmentHandler built in initCamera.
	 */
	public Collection<BarcodeFormat> decodeFormats;
	public Map<DecodeHintType, ?> decodeHints;
	public String characterSet;
	public InactivityTimer lifecycleHelper;
	/**
	 * Uses Handler's no-argument constructor, so its messages are handled on the Looper of the
	 * thread that constructed the fragment, not on the decode thread.
	 */
	public Handler resultHandler = new ResultHandler(getActivity());;
	/**
	 * Static accessor used by the anonymous decode Runnable to reach this fragment's handler.
	 */
	public static Handler getResultHandlerOf(CaptureFragment captureFragment){
		return captureFragment.resultHandler;
	}
	/**
	 * Turns decode messages into listener calls; a success message with a null obj is dropped
	 * without a call, and a failure calls the listener with an empty string, timestamp 0 and a
	 * null format.
	 */
	public class ResultHandler extends Handler {
		public WeakReference<Activity> activityRef;
		public Context context;

		public ResultHandler(Activity activity) {
			super();
			activityRef = new WeakReference<Activity>(activity);
			this.context = activity;
		}

		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case MSG_DECODE_SUCCEEDED:
				Result rawResult =  (Result) msg.obj;
				if (rawResult != null) {
					if (getScanListenerOf(CaptureFragment.this)!= null) {
						// ResultParser gives a typed parsed result whose toString is the reported
						// text, and the format is sent as its enum name, for example QR_CODE.
						getScanListenerOf(CaptureFragment.this).getScanCodeResult(ResultParser.parseResult(rawResult).toString(), rawResult.getTimestamp(), rawResult.getBarcodeFormat().toString());
					}
				}
				break;
			case MSG_DECODE_FAILED:
				if (getScanListenerOf(CaptureFragment.this)!= null) {
					getScanListenerOf(CaptureFragment.this).getScanCodeResult("", 0, null);
				}
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		};
	};
	/**
	 * May be null; each caller in this class checks it before use.
	 */
	public  CaptureResultListener scanResultListener;
	public static CaptureResultListener getScanListenerOf(CaptureFragment captureFragment){
		return captureFragment.scanResultListener;
	}
	public static Bitmap getSavedBitmapOf(CaptureFragment captureFragment){
		return captureFragment.savedBitmap;
	}
	/**
	 * Set by handleDecode and cleared by resetStatusView and onResume; the back key only restarts
	 * the preview while it is non-null.
	 */
	public Result lastResult;
	
	/* 闪光灯状态变量 */
	public boolean flashOn;
	public View rootView;

	public CameraManager getCameraManager() {
		return cameraManager;
	}

	/**
	 * 处理解码结果
	 */
	public void handleDecode(Result rawResult, Bitmap barcode,
			float scaleFactor) {
		lifecycleHelper.onActivity();
		// Stored even when null, so a null decode leaves the back key to the host.
		lastResult = rawResult;

		// The beep plays for every call, but the listener is only reached for a non-null result.
		activityTimer.playBeepSoundAndVibrate();
		if (rawResult != null) {

			if (this.scanResultListener != null) {
				this.scanResultListener.getScanCodeResult(ResultParser.parseResult(rawResult).toString(),
						rawResult.getTimestamp(),
						rawResult.getBarcodeFormat().toString());
			}
		} 
	}

	public void restartPreviewAfterDelay(long delayMS) {
		// Without a handler (before the camera opens or after onPause) only the view reset below
		// happens.
		if (captureHandler != null) {
			// 1001: restart the preview
			captureHandler.sendEmptyMessageDelayed(1001,
					delayMS);
		}
		// Clearing lastResult here means a second back press is no longer consumed by onKeyDown.
		resetStatusView();
	}

	public void continuePreview() {
		restartPreviewAfterDelay(0L);
	}

	/**
	 * 描绘view（删除bitmap）
	 */
	public void drawViewfinder() {
		viewfinderView.recycleResultBitmap();
	}

	/**
	 * 闪光灯
	 */
	public void flaseLight() {
		// 改变闪光灯状态
		if (flashOn) {
			// The flag changes only after setTorch returns, so if setTorch throws, flashOn keeps
			// the old state.
			cameraManager.setTorch(false);
			flashOn = false;
		}else {
			cameraManager.setTorch(true);
			flashOn = true;
		}
	}
	
	/**
	 * 从图片中获取二维码
	 */
	public void getCodeFormImage() {
		// The chooser result returns to onActivityResult with REQUEST_PICK_IMAGE.
		Intent intent2 = new Intent(Intent.ACTION_GET_CONTENT);
		intent2.setType("image/*");
		startActivityForResult(
				Intent.createChooser(intent2, "选择二维码图片"), REQUEST_PICK_IMAGE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Activity instance = getActivity();
		// Only RESULT_OK with REQUEST_PICK_IMAGE does anything; a cancelled pick or another
		// request code ends here without a listener call.
		if (resultCode == instance.RESULT_OK) {
			switch (requestCode) {
			case REQUEST_PICK_IMAGE:
				
				Uri uri = data.getData();
				// A missing URI returns silently, with no failure message.
				if (uri == null) {
					return;
				}
				ContentResolver resol = getActivity().getContentResolver();
				try {
					// If the image cannot be read, the listener is told that decoding failed.
					savedBitmap = MediaStore.Images.Media.getBitmap(resol, uri);
				} catch (IOException e) {
					e.printStackTrace();
					savedBitmap = null;
				}
				if (savedBitmap == null) {
					resultHandler.sendEmptyMessage(MSG_DECODE_FAILED);
					return;
				}
				
				// The non-cancelable dialog blocks input until the worker thread has posted its
				// result.
				final ProgressDialog progressDialog = new ProgressDialog(
						getActivity());
				progressDialog.setMessage("正在扫描...");
				progressDialog.setCancelable(false);
				progressDialog.show();
				
				
				// 在子线程中解码选中的图片
				final Runnable decodeRunnable = new Runnable() {
					
					@Override
					public void run() {
						
						Result rawResult = null;
						// Decoding runs on the new thread; the result goes back through
						// resultHandler, so the listener runs on that handler's thread.
						BitmapDecoder codeUtils = new BitmapDecoder(getActivity());
						rawResult = codeUtils.decode(getSavedBitmapOf(CaptureFragment.this));

						// 将结果传递给Handler
						if (rawResult != null) {
							Message resultMessage = getResultHandlerOf(CaptureFragment.this).obtainMessage();
							resultMessage.what = MSG_DECODE_SUCCEEDED;
							resultMessage.obj = rawResult;
							getResultHandlerOf(CaptureFragment.this).sendMessage(resultMessage);
						} else {
							Message resultMessage = getResultHandlerOf(CaptureFragment.this).obtainMessage();
							resultMessage.what = MSG_DECODE_FAILED;
							getResultHandlerOf(CaptureFragment.this).sendMessage(resultMessage);

						}
						// 关闭 ProgressDialog
						progressDialog.dismiss();
					}
				};
				new Thread(decodeRunnable).start();
			}
		}

	}
 
	/**
	 * The OK button and cancelling both go to a FinishListener built with the host activity.
	 */
	private void displayFrameworkBugMessageAndExit() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(getString(R.string.app_name));
		builder.setMessage(getString(R.string.msg_camera_framework_bug));
		builder.setPositiveButton(R.string.button_ok, new FinishListener(
				getActivity()));
		builder.setOnCancelListener(new FinishListener(
				getActivity()));
		builder.show();
	}

	private void resetStatusView() {
		viewfinderView.setVisibility(View.VISIBLE);
		lastResult = null;
	}

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	public Handler getCaptureHandler() {
		return captureHandler;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 保持Activity处于唤醒状态
		getActivity().getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		surfaceReady = false;
		lifecycleHelper = new InactivityTimer(getActivity());
		activityTimer = new BeepManager(getActivity());
		beepManager = new AmbientLightManager(getActivity());
	}

	@Override
	public android.view.View onCreateView(
			android.view.LayoutInflater inflater,
			android.view.ViewGroup container,
			Bundle savedInstanceState) {
		// A null parent means the root's layout params are not taken from container.
		rootView = inflater.inflate(R.layout.capture,
				null);
		return rootView;
	};

	@Override
	public void onResume() {
		super.onResume();
		
		// A new CameraManager on each resume, built from the application context, is shared with
		// the viewfinder.
		cameraManager = new CameraManager(getActivity().getApplication());

		viewfinderView = (ViewfinderView) rootView
				.findViewById(R.id.capture_viewfinder_view);
		viewfinderView.setCameraManager(cameraManager);
		Bundle arguments = getArguments();
		if (arguments!=null) {
			boolean isUpward = arguments.getBoolean(KEY_IS_UPWARD, false);
			int offsetVertical = arguments.getInt(KEY_OFFSET_VERTICAL, 0);
			viewfinderView.setFrameOffset(isUpward, offsetVertical);
		}
		

		// Cleared so that initCamera builds a new handler for the new CameraManager.
		captureHandler = null;
		lastResult = null;
		SurfaceHolder surfaceHolder = ((SurfaceView) rootView
				.findViewById(R.id.capture_preview_view)).getHolder();

		if (surfaceReady) {
			initCamera(surfaceHolder);
		} else {
			// 重置callback，等待surfaceCreated()来初始化camera
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			surfaceHolder.addCallback(this);
		}
		activityTimer.updatePrefs();
		beepManager.start(cameraManager);
		lifecycleHelper.onResume();
		decodeStatus = IntentSource.NONE;
		decodeFormats = null;
		characterSet = null;
	}
 
	@Override
	public void onPause() {
		// The handler is stopped and dropped before the camera driver closes, leaving
		// captureHandler null for the next resume.
		if (captureHandler != null) {
			captureHandler.quitSynchronously();
			captureHandler = null;
		}
		lifecycleHelper.onPause();
		beepManager.stop();
		activityTimer.close();
		cameraManager.closeDriver();
		// While the surface is still alive the callback stays registered and surfaceReady stays
		// true, so the next onResume opens the camera directly.
		if (!surfaceReady) {
			SurfaceView surfaceView = (SurfaceView) rootView
					.findViewById(R.id.capture_preview_view);
			SurfaceHolder surfaceHolder = surfaceView.getHolder();
			surfaceHolder.removeCallback(this);
		}
		super.onPause();
	}

	@Override
	public void onDestroy() {
		lifecycleHelper.shutdown();
		super.onDestroy();
	}

	/**
	 * Fragment has no key callback of its own, so this runs only if the host forwards key events;
	 * true means the key was consumed.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// decodeStatus is always NONE after onResume, so this mainly depends on whether a
			// result is still being shown.
			if (decodeStatus == IntentSource.NONE && lastResult != null) {
				restartPreviewAfterDelay(0L);
				return true;
			}
			return false;
		case KeyEvent.KEYCODE_FOCUS:
		case KeyEvent.KEYCODE_CAMERA:
			// Consume focus and camera keys
			return true;
		// Volume keys are passed on to the camera manager
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			cameraManager.handleVolumeDown();
			return true;
		case KeyEvent.KEYCODE_VOLUME_UP:
			cameraManager.handleVolumeUp();
			return true;
		default:
			return false;
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A null holder is only logged here; initCamera then throws IllegalStateException before
		// its try block, so the exception is not caught.
		if (holder == null) {
			Log.e(TAG,
					"*** WARNING *** surfaceCreated() gave us a null surface!");
		}
		// Opens the camera once per surface lifetime, even if the callback fires again.
		if (!surfaceReady) {
			surfaceReady = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		surfaceReady = false;
	}

	private void initCamera(SurfaceHolder surfaceHolder) {
		if (surfaceHolder == null) {
			throw new IllegalStateException("No SurfaceHolder provided");
		}
		// An open camera returns early, so no new handler is created on this path.
		if (cameraManager.isOpen()) {
			Log.w(TAG,
					"initCamera() while already open -- late SurfaceView callback?");
			return;
		}
		try {
			cameraManager.openDriver(surfaceHolder);
			if (captureHandler == null) {
				captureHandler = new CaptureFragmentHandler(
						this, decodeFormats, decodeHints, characterSet,
						cameraManager);
			}
			// 如果有，存储解析的Bitmap
			decodeOrStoreSavedBitmap(null, null);
		} catch (IOException ioe) {
			// Both I/O and runtime errors from opening the camera end in the same error dialog.
			Log.w(TAG, ioe);
			displayFrameworkBugMessageAndExit();
		} catch (RuntimeException e) {
			Log.w(TAG, "Unexpected error initializing camera", e);
			displayFrameworkBugMessageAndExit();
		}
	}

	/**
	 * The bitmap argument is ignored. Without a handler, the given result replaces savedResult,
	 * even when it is null. With a handler, a non-null result replaces savedResult, which is sent
	 * as message 1002 and then cleared, so each saved result goes out at most once; initCamera's
	 * call with two nulls sends only a result stored earlier.
	 */
	private void decodeOrStoreSavedBitmap(Bitmap bitmap, Result result) {
		// Bitmap isn't used
		if (captureHandler == null) {
			savedResult = result;
		} else {
			if (result != null) {
				savedResult = result;
			}
			if (savedResult != null) {
				// 1002: hand the saved result to the capture handler
				Message message = Message.obtain(captureHandler,
						1002, savedResult);
				captureHandler.sendMessage(message);
			}
			savedResult = null;
		}
	}

	/**
	 * Setting null stops all result callbacks, because every caller checks for null.
	 */
	public void setCaptureActivityOfResult(CaptureResultListener scanResultListener) {
		this.scanResultListener = scanResultListener;
	}
}
