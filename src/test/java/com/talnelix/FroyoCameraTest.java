/*
 * Builds the scanner activity under Robolectric, registers fake cameras with ShadowCamera and
 * finds the FroyoCamera among the camera view's surface callbacks. Each test calls surfaceCreated
 * and surfaceChanged itself, then checks preview buffers, the preview size choice, the torch,
 * front-camera switching, or the dialog shown when no camera opens. The open camera is read from
 * the private mCamera field by reflection.
 */
package com.talnelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceView;

import com.talnelix.AndroidSceneGraph.SceneGraphActivity;
import com.velvaro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * The camera session under the started scanner screen; the tests play the window system's part.
 */
@RunWith(RobolectricTestRunner.class)
public class FroyoCameraTest {

    private ActivityController<SceneGraphActivity> controller;
    private ShadowSurfaceView.FakeSurfaceHolder holder;
    private FroyoCamera froyoCamera;

    /**
     * Registers camera info for an id with the given facing; a test that registers none has no
     * camera to open.
     */
    private static void addCamera(int id, int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        info.orientation = 90;
        ShadowCamera.addCameraInfo(id, info);
    }

    /** Starts the scanner and creates its surface, which opens the camera. */
    private void startScanner() {
        controller = Robolectric.buildActivity(SceneGraphActivity.class).setup();
        SurfaceView arView = (SurfaceView) controller.get().findViewById(R.id.erArView);
        holder = shadowOf(arView).getFakeSurfaceHolder();
        // The test takes the first callback on the camera view's holder to be the FroyoCamera.
        froyoCamera = (FroyoCamera) holder.getCallbacks().iterator().next();
        froyoCamera.surfaceCreated(holder);
    }

    private Camera camera() {
        return ReflectionHelpers.getField(froyoCamera, "mCamera");
    }

    @Test
    public void previewFramesGoToTheEngineAndBackToTheCamera() {
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
        startScanner();
        // A 640 by 480 surface change starts the preview.
        froyoCamera.surfaceChanged(holder, 0, 640, 480);

        ShadowCamera camera = shadowOf(camera());
        assertTrue(camera.isPreviewing());
        List<byte[]> buffers = camera.getAddedCallbackBuffers();
        assertEquals(2, buffers.size());
        // Each buffer holds one and a half bytes per pixel: 640 times 480 times 3 / 2 is 460800
        // bytes.
        assertEquals(640 * 480 * 3 / 2, buffers.get(0).length);
        byte[] frame = buffers.get(0);
        // Delivering a frame must hand the same array back to the camera, so the shadow's record
        // of added buffers grows to three with that array last.
        camera.invokePreviewCallback(frame);
        assertEquals(3, camera.getAddedCallbackBuffers().size());
        assertSame(frame, camera.getAddedCallbackBuffers().get(2));

        // Pausing the activity must release the camera.
        controller.pause();
        assertTrue(camera.isReleased());
    }

    @Test
    public void previewSizeIs640x480WhenListedOrWhen320x240IsNot() {
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
        startScanner();
        // Each case lists two supported sizes, then the size expected: 640 by 480 when it is
        // listed, otherwise 320 by 240 when that is listed, otherwise 640 by 480 anyway.
        int[][][] cases = {
                {{320, 240}, {640, 480}, {640, 480}},
                {{320, 240}, {800, 600}, {320, 240}},
                {{800, 600}, {1024, 768}, {640, 480}},
        };
        for (int[][] sizes : cases) {
            Camera.Parameters parameters = camera().getParameters();
            // The supported sizes are reset for each case so the previous case's sizes do not stay
            // listed.
            shadowOf(parameters).initSupportedPreviewSizes();
            shadowOf(parameters).addSupportedPreviewSize(sizes[0][0], sizes[0][1]);
            shadowOf(parameters).addSupportedPreviewSize(sizes[1][0], sizes[1][1]);
            froyoCamera.surfaceChanged(holder, 0, 640, 480);
            Camera.Size size = camera().getParameters().getPreviewSize();
            assertEquals(sizes[2][0], size.width);
            assertEquals(sizes[2][1], size.height);
        }
    }

    @Test
    public void torchOnlyWhereFlashIsSupported() {
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
        startScanner();
        // With only FLASH_MODE_OFF supported, supportsTorch is false and asking for the torch
        // leaves the flash off.
        shadowOf(camera().getParameters()).setSupportedFlashModes(Camera.Parameters.FLASH_MODE_OFF);
        froyoCamera.surfaceChanged(holder, 0, 640, 480);
        assertFalse(froyoCamera.supportsTorch());
        froyoCamera.setTorchActive(true);
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera().getParameters().getFlashMode());

        // Once the torch mode is listed and the surface changes again, the torch can be switched
        // on.
        shadowOf(camera().getParameters()).setSupportedFlashModes(Camera.Parameters.FLASH_MODE_TORCH, Camera.Parameters.FLASH_MODE_OFF);
        froyoCamera.surfaceChanged(holder, 0, 640, 480);
        assertTrue(froyoCamera.supportsTorch());
        froyoCamera.setTorchActive(true);
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera().getParameters().getFlashMode());
    }

    @Test
    public void switchesToTheFrontCameraOnlyWhereThereIsOne() {
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
        startScanner();
        // With only the back camera registered, asking for the front one keeps the back camera.
        froyoCamera.useFrontCamera(true);
        assertFalse(froyoCamera.isFrontCamera());

        addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT);
        // After a front camera is registered as id 1, the same call opens camera 1.
        froyoCamera.useFrontCamera(true);
        assertTrue(froyoCamera.isFrontCamera());
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
    }

    @Test
    public void showsTheDialogWhenTheCameraCannotOpen() {
        // No camera is registered here, so opening fails and the error dialog is shown.
        startScanner();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Unable to Open Camera", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the main looper so the dialog's negative button has finished the activity.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().isFinishing());
    }
}
