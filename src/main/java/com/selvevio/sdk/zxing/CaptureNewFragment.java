/*
 * A variant of the camera scanning fragment: it inflates capture_new, drives a NewViewFinderView
 * and a CaptureNewFragmentHandler, and reports results to a CaptureNewResultListener. The host can
 * pause and resume scanning with stopScan and startScan without leaving the fragment. The
 * lifecycle is the same as in the other fragment: onCreate builds helpers, onResume makes a new
 * CameraManager and waits for the surface, initCamera opens the driver and creates the handler,
 * and onPause tears both down. Gallery images are decoded on a worker thread that posts success or
 * failure to NewResultHandler, which calls the listener.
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
import com.selvevio.sdk.zxing.view.NewViewFinderView;

import scan.sdk.zxing.support.AmbientLightManager;
import scan.sdk.zxing.support.BeepManager;
import scan.sdk.zxing.support.CaptureNewResultListener;
import scan.sdk.zxing.support.FinishListener;
import scan.sdk.zxing.support.InactivityTimer;
import com.taldabex.component.scan.view.IntentSource;
import scan.sdk.zxing.support.camera.CameraManager;
import scan.sdk.zxing.support.decoding.BitmapDecoder;
import scan.sdk.zxing.support.decoding.CaptureNewFragmentHandler;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Map;

public final class CaptureNewFragment extends Fragment implements SurfaceHolder.Callback {

	public static final String TAG = CaptureNewFragment.class.getSimpleName();
	/**
	 * Request code shared by getCodeFormImage and onActivityResult; the two message codes below
	 * are what NewResultHandler switches on.
	 */
	public static final int REQUEST_PICK_IMAGE = 100;
	public static final int MSG_DECODE_SUCCEEDED = 200;
	public static final int MSG_DECODE_FAILED = 300;
	/**
	 * Kept until a capture handler exists, then forwarded once as message 1002 and cleared.
	 */
	public Result savedResult;
	/**
	 * Filled by onActivityResult and read by the decode thread through getSavedBitmapOf.
	 */
	public Bitmap savedBitmap;
	public CameraManager cameraManager;
	public NewViewFinderView viewfinderView;
	public CaptureNewFragmentHandler captureHandler;
	public IntentSource decodeStatus;
	public BeepManager activityTimer;
	public AmbientLightManager beepManager;
	/**
	 * Tracks whether the preview surface exists; it decides between opening the camera in onResume
	 * and waiting for surfaceCreated.
	 */
	public boolean surfaceReady;
	/**
	 * decodeFormats and characterSet are nulled on every resume, and all three go unchanged into
	 * the new capture handler.
	 */
	public Collection<BarcodeFormat> decodeFormats;
	public Map<DecodeHintType, ?> decodeHints;
	public String characterSet;
	public InactivityTimer lifecycleHelper;
	/**
	 * The no-argument Handler constructor binds this to the Looper of the thread that constructs
	 * the fragment.
	 */
	public Handler resultHandler = new NewResultHandler(getActivity());
	public static Handler getResultHandlerOf(CaptureNewFragment captureFragment){
		return captureFragment.resultHandler;
	}
	/**
	 * A failure message reaches the listener as an empty string, timestamp 0 and a null format,
	 * while a success whose obj is null produces no call.
	 */
	public class NewResultHandler extends Handler {
		public WeakReference<Activity> activityRef;
		public Context context;

		public NewResultHandler(Activity activity) {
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
					if (getScanListenerOf(CaptureNewFragment.this)!= null) {
						// The text comes from ResultParser's parsed result, and the format is the
						// enum name of the barcode format.
						getScanListenerOf(CaptureNewFragment.this).getScanCodeResult(ResultParser.parseResult(rawResult).toString(), rawResult.getTimestamp(), rawResult.getBarcodeFormat().toString());
					}
				}
				break;
			case MSG_DECODE_FAILED:
				if (getScanListenerOf(CaptureNewFragment.this)!= null) {
					getScanListenerOf(CaptureNewFragment.this).getScanCodeResult("", 0, null);
				}
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		};
	};
	/**
	 * Nullable; handleDecode and NewResultHandler both check it before calling.
	 */
	public CaptureNewResultListener scanResultListener;
	public static CaptureNewResultListener getScanListenerOf(CaptureNewFragment captureFragment){
		return captureFragment.scanResultListener;
	}
	public static Bitmap getSavedBitmapOf(CaptureNewFragment captureFragment){
		return captureFragment.savedBitmap;
	}
	/**
	 * Non-null only while a decoded result is shown; onKeyDown reads it for the back key.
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
		// Stored even if null, in which case the back key is not consumed.
		lastResult = rawResult;

		// Beeps on every call, while the listener only hears non-null results.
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
		// With no handler yet or after onPause, only resetStatusView runs.
		if (captureHandler != null) {
			// 1001: restart the preview
			captureHandler.sendEmptyMessageDelayed(1001,
					delayMS);
		}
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
			// flashOn is updated after setTorch, so an exception there leaves the flag unchanged.
			cameraManager.setTorch(false);
			flashOn = false;
		}else {
			cameraManager.setTorch(true);
			flashOn = true;
		}
	}
	
	
	/**
	 * Does nothing until onResume has set viewfinderView; after that, it marks the viewfinder as
	 * scanning and restarts the camera preview.
	 */
	public void startScan(){
		if (viewfinderView!=null) {
			viewfinderView.setIsScan(true);
			cameraManager.startPreview();
		}
	}
	
	/**
	 * 从图片中获取二维码
	 */
	public void getCodeFormImage() {
		Intent intent2 = new Intent(Intent.ACTION_GET_CONTENT);
		intent2.setType("image/*");
		// The picked image comes back in onActivityResult under REQUEST_PICK_IMAGE.
		startActivityForResult(
				Intent.createChooser(intent2, "选择二维码图片"), REQUEST_PICK_IMAGE);
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Activity instance = getActivity();
		// Any result other than RESULT_OK, or any other request code, is ignored without notifying
		// the listener.
		if (resultCode == instance.RESULT_OK) {
			switch (requestCode) {
			case REQUEST_PICK_IMAGE:
				
				Uri uri = data.getData();
				// No URI means the method returns without any listener call.
				if (uri == null) {
					return;
				}
				ContentResolver resol = getActivity().getContentResolver();
				try {
					// On IOException the failure is reported and no decoding runs.
					savedBitmap = MediaStore.Images.Media.getBitmap(resol, uri);
				} catch (IOException e) {
					e.printStackTrace();
					savedBitmap = null;
					getResultHandlerOf(CaptureNewFragment.this).sendEmptyMessage(MSG_DECODE_FAILED);
					return;
				}
				
				// Cannot be cancelled by the user; the worker dismisses it once the result is
				// posted.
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
						// Runs off the main thread; the outcome is passed back through the result
						// handler instead of calling the listener here.
						BitmapDecoder codeUtils = new BitmapDecoder(getActivity());
						rawResult = codeUtils.decode(getSavedBitmapOf(CaptureNewFragment.this));

						// 将结果传递给Handler
						if (rawResult != null) {
							Message resultMessage = getResultHandlerOf(CaptureNewFragment.this).obtainMessage();
							resultMessage.what = MSG_DECODE_SUCCEEDED;
							resultMessage.obj = rawResult;
							getResultHandlerOf(CaptureNewFragment.this).sendMessage(resultMessage);
						} else {
							Message resultMessage = getResultHandlerOf(CaptureNewFragment.this).obtainMessage();
							resultMessage.what = MSG_DECODE_FAILED;
							getResultHandlerOf(CaptureNewFragment.this).sendMessage(resultMessage);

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
	 * The OK button and a cancel both trigger a FinishListener holding the activity.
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

	public NewViewFinderView getViewfinderView() {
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
		// Inflated without a parent, so container does not supply the root's layout params.
		rootView = inflater.inflate(R.layout.capture_new,
				null);
		return rootView;
	};

	@Override
	public void onResume() {
		super.onResume();
		
		// Rebuilt on every resume and handed to the viewfinder so both use the same camera
		// instance.
		cameraManager = new CameraManager(getActivity().getApplication());

		viewfinderView = (NewViewFinderView) rootView
				.findViewById(R.id.capture_viewfinder_view);
		viewfinderView.setCameraManager(cameraManager);

		// Forces initCamera to create a handler bound to the new CameraManager.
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
		// The capture handler is shut down and nulled before the camera driver is closed.
		if (captureHandler != null) {
			captureHandler.quitSynchronously();
			captureHandler = null;
		}
		lifecycleHelper.onPause();
		beepManager.stop();
		activityTimer.close();
		cameraManager.closeDriver();
		// The callback is removed only when no surface exists; a live surface keeps it, so the
		// next resume calls initCamera directly.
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
	 * Called only if the host passes key events on, since Fragment has no key callback; the return
	 * value reports whether the key was handled.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// decodeStatus is set to NONE in onResume, so this turns on whether a result is
			// currently held.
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
		// Only logged; initCamera then throws IllegalStateException outside its try block.
		if (holder == null) {
			Log.e(TAG,
					"*** WARNING *** surfaceCreated() gave us a null surface!");
		}
		// Prevents a second camera open if the callback fires more than once.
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
		// Returns without creating a handler when the camera is already open.
		if (cameraManager.isOpen()) {
			Log.w(TAG,
					"initCamera() while already open -- late SurfaceView callback?");
			return;
		}
		try {
			cameraManager.openDriver(surfaceHolder);
			if (captureHandler == null) {
				captureHandler = new CaptureNewFragmentHandler(
						this, decodeFormats, decodeHints, characterSet,
						cameraManager);
			}
			// 如果有，存储解析的Bitmap
			decodeOrStoreSavedBitmap(null, null);
		} catch (IOException ioe) {
			// Open failures of either kind show the same error dialog.
			Log.w(TAG, ioe);
			displayFrameworkBugMessageAndExit();
		} catch (RuntimeException e) {
			Log.w(TAG, "Unexpected error initializing camera", e);
			displayFrameworkBugMessageAndExit();
		}
	}

	/**
	 * The bitmap argument is unused. With no handler, the result argument, even null, overwrites
	 * savedResult. With a handler, a non-null argument replaces it, the saved result is sent once
	 * as message 1002, and savedResult is cleared; initCamera's null call only flushes an earlier
	 * result.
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
	 * Passing null silences all result callbacks, since each use is null-checked.
	 */
	public void setScanListener(CaptureNewResultListener scanResultListener) {
		this.scanResultListener = scanResultListener;
	}
	
	/**
	 * Like startScan, a no-op before onResume; otherwise it marks the viewfinder as not scanning
	 * and stops the camera preview.
	 */
	public void stopScan(){
		if (viewfinderView!=null) {
			viewfinderView.setIsScan(false);
			cameraManager.stopPreview();
		}
	}

}
