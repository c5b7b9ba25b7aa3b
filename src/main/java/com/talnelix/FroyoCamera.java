/*
 * Wraps the legacy Android Camera API so that preview frames from a SurfaceView-backed camera
 * reach native code. The surface callbacks control the order of events: surfaceCreated opens the
 * camera, surfaceChanged configures it and starts the preview, and surfaceDestroyed releases it.
 * Public calls such as enable and useFrontCamera close and reopen the session on the UI thread.
 * Each preview frame goes to processData with a mirror flag and a rotation that open works out.
 * The shared fields hold the open camera, its cached parameters and the focus state, and close
 * resets them.
 */
package com.talnelix;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.io.IOException;
import java.util.List;

/**
 * Registers itself as the surface, preview-frame and autofocus callback, so the camera, the holder
 * and the handler all call back into this one object.
 */
public class FroyoCamera implements SurfaceHolder.Callback, Camera.PreviewCallback,
		Camera.AutoFocusCallback {

	public FroyoCamera(Activity activity, SurfaceView view) {
		mActivity = activity;
		mCameraPreview = view;

		// Push-buffer surfaces let the camera write preview frames straight into the view on older
		// platform levels.
		mCameraPreview.getHolder().setType(
				SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

		// Install a SurfaceHolder.Callback so we get notified when the
		// underlying surface is created and destroyed.
		mCameraPreview.getHolder().addCallback(this);

	}

	@SuppressLint("NewApi")
	public boolean supportsFrontCamera() {
		// Gingerbread or higher only
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD)
			return false;
		// With one camera there is only index 0, so a second camera is taken to be the front one.
		return Camera.getNumberOfCameras() > 1;
	}

	/**
	 * Rebuilds the camera session. open only acquires the camera once the surface exists, so
	 * calling this before surfaceCreated only shows the view.
	 */
	public void updateSession() {
		close();
		if (mEnabled)
			open();
	}

	public void useFrontCamera(final boolean front) {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The check runs inside the posted runnable, so an older or single-camera device
				// ignores the request and keeps index 0.
				if (supportsFrontCamera() == false)
					return;

				int targetCamera;
				if (front)
					targetCamera = 1;
				else
					targetCamera = 0;

				// The session is rebuilt only on a real change, so asking again for the current
				// camera does not restart the preview.
				if (targetCamera != mCurrentCamera) {
					mCurrentCamera = targetCamera;
					updateSession();
				}
			}
		});
	}

	public void enable(boolean enabled) {
		// The flag changes at once on the calling thread, but the session rebuild is posted to the
		// UI thread; repeating the same value posts nothing.
		if (mEnabled != enabled) {
			mEnabled = enabled;
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					updateSession();
				}
			});
		}
	}

	public boolean isFrontCamera() {
		return (mCurrentCamera == 1);
	}

	public void setCameraPointOfInterest(float x, float y) {
	}

	@SuppressLint("NewApi")
	void open() {
		try {

			// Skips the acquire when the surface is missing or a camera is already held; the view
			// is still made visible below.
			if (mSurfaceCreated && mCamera == null) {
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD) {
					mCamera = Camera.open(mCurrentCamera);

					// Work out and store rotation angles
					final Camera.CameraInfo info = new Camera.CameraInfo();
					Camera.getCameraInfo(mCurrentCamera, info);
					int degrees = 0;
					switch (mActivity.getWindowManager().getDefaultDisplay()
							.getRotation()) {
					case Surface.ROTATION_0:
						degrees = 0;
						break;
					case Surface.ROTATION_90:
						degrees = 90;
						break;
					case Surface.ROTATION_180:
						degrees = 180;
						break;
					case Surface.ROTATION_270:
						degrees = 270;
						break;
					}
					// The extra 90 degrees is added to the display angle before comparing. For
					// example, display ROTATION_0 gives 90, and a back camera with orientation 90
					// gives (90 - 90 + 360) % 360 = 0.
					degrees += 90;
					degrees = degrees % 360;

					int rotation = info.orientation;
					if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
						// Front cameras are mirrored, so their orientation is measured the other
						// way round. An orientation of 270 becomes (360 - 270) % 360 = 90.
						rotation = (360 - rotation) % 360;
					}

					// Adding 360 before the modulo keeps the result in 0..359. For example,
					// display ROTATION_90 gives degrees 180, and a back orientation of 90 then
					// gives (90 - 180 + 360) % 360 = 270, which the check below reports.
					mCurrentCameraRotation = (rotation - degrees + 360) % 360;
					Log.i("ASG", "Screen rotation: " + degrees
							+ ", Camera orientation raw: " + info.orientation
							+ ", Camera orientation with mirror: " + rotation
							+ ", Computed rotation: " + mCurrentCameraRotation);
					if (mCurrentCameraRotation != 0
							&& mCurrentCameraRotation != 180)
						Log.e("ASG",
								"Unexpected camera rotation of "
										+ mCurrentCameraRotation
										+ ", should be 0 or 180");

				} else
					mCamera = Camera.open();

				try {
					// Binds the preview to the view's holder; without this the camera has no
					// surface to draw on.
					mCamera.setPreviewDisplay(mCameraPreview.getHolder());
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			mCameraPreview.setVisibility(View.VISIBLE);
		} catch (final Exception exception) {
			AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
			builder.setTitle("Unable to Open Camera");
			builder.setMessage("It looks like we can't access the camera :-( Please check that this app has camera permission, then restart your device. If you still see this message it would be great if you could email support and tell us the make and model of your device.");
			builder.setPositiveButton("Email Support",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							final Intent emailIntent = new Intent(
									android.content.Intent.ACTION_SEND);
							emailIntent.setType("text/html");
							emailIntent.putExtra(
									android.content.Intent.EXTRA_EMAIL,
									new String[] { "support@vendor.example" });
							// The report carries the OS release, manufacturer and model, plus the
							// exception text when it has one.
							String message = "My device is: "
									+ android.os.Build.VERSION.RELEASE + "; "
									+ android.os.Build.MANUFACTURER + " "
									+ android.os.Build.MODEL + "\n\n";
							String error = exception.getLocalizedMessage();
							if (error != null)
								message = message + "The error was:\n" + error;
							emailIntent.putExtra(
									android.content.Intent.EXTRA_TEXT, message);
							emailIntent.putExtra(
									android.content.Intent.EXTRA_SUBJECT,
									"Unsupported Camera");

							mActivity.startActivity(emailIntent);
							mActivity.finish();
						}
					});
			builder.setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							mActivity.finish();
						}
					});
			builder.show();
		}
	}

	/**
	 * Sets up the native side before the Java session starts, so processData has a target once
	 * frames arrive.
	 */
	void openIfNecessary() {
		nativeOpen();
		updateSession();
	}

	/**
	 * Tears down in the reverse order of openIfNecessary: native first, then the camera.
	 */
	void closeAll() {
		nativeClose();
		close();
	}

	void close() {
		// Clearing this first makes any autofocus retry that is already posted in onAutoFocus do
		// nothing.
		mIntensiveFocus = false;

		if (mCamera != null) {
			// The preview is stopped before release, and the field is nulled so that open can
			// acquire a camera again.
			mCamera.stopPreview();
			mCamera.release();
			mCamera = null;
		}

		mIsFocussing = false;
		// Parameters belong to the released camera, so they are dropped; setTorchActive checks for
		// this null.
		mParameters = null;
		mCameraPreview.setVisibility(View.INVISIBLE);
	}

	@Override
	@SuppressLint("NewApi")
	public void onPreviewFrame(byte[] data, Camera camera) {
		boolean isFrontCamera = (mCurrentCamera == 1);

		// Camera index 1 is treated as mirrored, matching isFrontCamera.
		processData(data, isFrontCamera, mCurrentCameraRotation);

		// Returns the buffer to the camera's queue. Only BUFFER_NUM buffers are queued, so frames
		// stop being delivered if buffers are not handed back.
		camera.addCallbackBuffer(data);
	}

	@SuppressLint("InlinedApi")
	public void doFocusIntensive(boolean intensive) {
		if (mCamera != null) {
			if (intensive) {
				// Continuous picture focus lets the camera focus on its own; when it is missing,
				// the code falls back to a repeating single autofocus loop.
				if (mCanPictureFocus) {
					mParameters
							.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
					mCamera.setParameters(mParameters);
				}

				else if (mCanFocus) {
					mIntensiveFocus = true;
					// mIsFocussing makes sure only one autoFocus request is in flight at a time.
					if (!mIsFocussing) {
						mIsFocussing = true;
						mCamera.autoFocus(this);
					}
				}
			} else {
				if (mCanVideoFocus) {
					mParameters
							.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
					mCamera.setParameters(mParameters);
				} else {
					// Turning off intensive mode without continuous video focus just stops the
					// autofocus loop after its current cycle.
					mIntensiveFocus = false;
				}
			}
		}
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		// Clearing the flag first lets doFocusIntensive start a new request even while a retry is
		// pending.
		mIsFocussing = false;

		if (mIntensiveFocus) {
			// In the fallback mode this re-arms autofocus every 1500 ms on the main thread, for as
			// long as intensive focus stays on.
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
				@Override
				public void run() {
					if (mIntensiveFocus) {
						// Checked again, as mIntensiveFocus may have changed
						// since this was posted
						mIsFocussing = true;
						mCamera.autoFocus(FroyoCamera.this);
					}
				}
			}, 1500);
		}
	}

	public boolean supportsTorch() {
		return mFlashSupported;
	}

	public void setTorchActive(boolean active) {
		// Torch changes need a live camera and parameters from startPreview; in any other state
		// the call is silently ignored.
		if (mCamera == null || !mFlashSupported || mParameters == null)
			return;

		if (active)
			mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
		else
			mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);

		mCamera.setParameters(mParameters);
	}

	// /////////////////////////////////////////////
	// SurfaceHolder callbacks
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		// Every surface change reconfigures the camera and starts the preview again.
		startPreview();
	}

	@SuppressLint("NewApi")
	private void startPreview() {
		try {
			mParameters = mCamera.getParameters();
			List<Camera.Size> supportedSizes = mParameters.getSupportedPreviewSizes();

			// Use 640x480 when it is supported or 320x240 is not
			boolean useLargeSize = false;
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				useLargeSize = supportedSizes.contains(mCamera.new Size(640, 480));
				mMeteringAreas = mParameters.getMaxNumMeteringAreas();
			}
			if (!supportedSizes.contains(mCamera.new Size(320, 240)))
				useLargeSize = true;

			if (useLargeSize) {
				mParameters.setPreviewSize(640, 480);
				setCameraDimensions(640, 480);
				// Each buffer holds one 12-bit-per-pixel frame, so 640 * 480 * 3 / 2 = 460800
				// bytes; the native side is told the matching dimensions.
				mBuffer = new byte[BUFFER_NUM][640 * 480 * 3 / 2];
			} else {
				mParameters.setPreviewSize(320, 240);
				setCameraDimensions(320, 240);
				mBuffer = new byte[BUFFER_NUM][320 * 240 * 3 / 2];
			}

			boolean hasSetSceneMode = false;
			List<String> supportedScenes = mParameters.getSupportedSceneModes();
			if (supportedScenes != null) {
				String targetScene = "";
				// Later entries override earlier ones, so a list like [auto, sports, action] picks
				// "action", and [action, sports] picks "sports".
				for (int i = 0; i < supportedScenes.size(); ++i) {
					if (supportedScenes.get(i).equals("action"))
						targetScene = "action";
					else if (supportedScenes.get(i).equals("sports"))
						targetScene = "sports";
				}

				if (targetScene.length() > 0) {
					mParameters.setSceneMode(targetScene);
					hasSetSceneMode = true;
				}
			}
			if (!hasSetSceneMode) {
				int maxExposureCompensation = mParameters
						.getMaxExposureCompensation();
				int minExposureCompensation = mParameters
						.getMinExposureCompensation();
				if (minExposureCompensation <= -1
						&& maxExposureCompensation >= -1) {
				}
			}

			List<String> flashModes = mParameters.getSupportedFlashModes();
			if (flashModes != null) {
				if (flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH))
					mFlashSupported = true;
				// The flash starts off whenever the camera supports an explicit off mode.
				if (flashModes.contains(Camera.Parameters.FLASH_MODE_OFF))
					mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
			}

			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH
					&& Build.MODEL.compareTo("Nexus 4") == 0) {
				mParameters.setRecordingHint(true);
			}

			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD) {
				List<int[]> fpsRanges = mParameters
						.getSupportedPreviewFpsRange();
				// Takes both the minimum and the maximum from the final listed range instead of a
				// fixed rate.
				int lastRange = fpsRanges.size() - 1;
				int lowestFPS = fpsRanges.get(lastRange)[Camera.Parameters.PREVIEW_FPS_MIN_INDEX];
				int highestFPS = fpsRanges.get(lastRange)[Camera.Parameters.PREVIEW_FPS_MAX_INDEX];

				mParameters.setPreviewFpsRange(lowestFPS, highestFPS);
			}

			// Parameters must be applied, and the buffers queued, before startPreview, so the
			// first frames arrive at the chosen size and into buffers of the right length.
			mCamera.setParameters(mParameters);
			for (int i = 0; i < mBuffer.length; ++i)
				mCamera.addCallbackBuffer(mBuffer[i]);

			mCamera.setPreviewCallbackWithBuffer(this);
			mCamera.startPreview();

			// The focus abilities are worked out again after each start, because a camera switch
			// can change what is supported.
			List<String> focusModes = mParameters.getSupportedFocusModes();
			mCanFocus = false;
			mCanPictureFocus = false;
			mCanVideoFocus = false;
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				if (focusModes
						.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE))
					mCanPictureFocus = true;
				if (focusModes
						.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO))
					mCanVideoFocus = true;
			}
			if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO))
				mCanFocus = true;

			mIsFocussing = false;
			// Every preview start begins in intensive focus mode.
			doFocusIntensive(true);
		} catch (final Exception exception) {
			AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
			builder.setTitle("Unsupported Camera");
			builder.setMessage("It looks like we can't access the camera :-( It would be great if you could email support and tell us the make and model of your device.");
			builder.setPositiveButton("Email Support",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							final Intent emailIntent = new Intent(
									android.content.Intent.ACTION_SEND);
							emailIntent.setType("text/html");
							emailIntent.putExtra(
									android.content.Intent.EXTRA_EMAIL,
									new String[] { "support@vendor.example" });
							String message = "My device is: "
									+ android.os.Build.VERSION.RELEASE + "; "
									+ android.os.Build.MANUFACTURER + " "
									+ android.os.Build.MODEL + "\n\n";
							String error = exception.getLocalizedMessage();
							if (error != null)
								message = message + "The error was:\n" + error;
							emailIntent.putExtra(
									android.content.Intent.EXTRA_TEXT, message);
							emailIntent.putExtra(
									android.content.Intent.EXTRA_SUBJECT,
									"Unsupported Camera");

							mActivity.startActivity(emailIntent);
							mActivity.finish();
						}
					});
			builder.setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							mActivity.finish();
						}
					});
			builder.show();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		mSurfaceCreated = true;
		open();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder arg0) {
		mSurfaceCreated = false;
		close();
	}

	private native void nativeOpen();

	private native void nativeClose();

	private native void processData(byte[] data, boolean isMirrored,
			int cameraRotation);

	private native void setCameraDimensions(int width, int height);

	/**
	 * Fields shared by the UI thread and the camera callbacks. mCurrentCamera is a camera index
	 * where 1 is treated as front, and mEnabled starts true, so the camera opens as soon as the
	 * surface exists.
	 */
	private Activity mActivity = null;
	SurfaceView mCameraPreview;
	private Camera mCamera = null;
	boolean mSurfaceCreated = false;
	int mCurrentCamera = 0;
	int mCurrentCameraRotation = 0;
	boolean mCanFocus = false;
	boolean mIsFocussing = false;
	boolean mCanPictureFocus = false;
	boolean mCanVideoFocus = false;
	boolean mIntensiveFocus = false;
	private Camera.Parameters mParameters = null;
	boolean mFlashSupported = false;
	boolean mFlashOn = false;
	boolean mEnabled = true;
	private static final int BUFFER_NUM = 2;
	byte[][] mBuffer;
	int mMeteringAreas = 0;
}
