// Stands in for CameraFragment (com.github.florent37:camerafragment, not served), a plain camera:
// a black preview whose controls change state as the library's do; with no camera device no photo
// or video is ever written, so no result is reported.
package com.github.florent37.camerafragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.fragment.app.Fragment;
import com.github.florent37.camerafragment.configuration.Configuration;
import com.github.florent37.camerafragment.listeners.CameraFragmentControlsAdapter;
import com.github.florent37.camerafragment.listeners.CameraFragmentResultListener;
import com.github.florent37.camerafragment.listeners.CameraFragmentStateAdapter;
import com.github.florent37.camerafragment.listeners.CameraFragmentVideoRecordTextAdapter;
import java.io.File;

public class CameraFragment extends Fragment implements CameraFragmentApi {
    private CameraFragmentStateAdapter stateListener = new CameraFragmentStateAdapter() {
    };
    private CameraFragmentControlsAdapter controlsListener = new CameraFragmentControlsAdapter() {
    };
    private CameraFragmentVideoRecordTextAdapter textListener = new CameraFragmentVideoRecordTextAdapter() {
    };
    private boolean front;
    private boolean video;
    private boolean recording;
    private int flash;

    public static CameraFragment newInstance(Configuration configuration, String name) {
        CameraFragment fragment = new CameraFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("configuration", configuration);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout preview = new FrameLayout(inflater.getContext());
        preview.setBackgroundColor(Color.BLACK);
        return preview;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Configuration configuration = (Configuration) requireArguments().getSerializable("configuration");
        front = configuration.getCamera() == Configuration.CAMERA_FACE_FRONT;
        if (front) stateListener.onCurrentCameraFront();
        else stateListener.onCurrentCameraBack();
        stateListener.onFlashAuto();
        stateListener.onCameraSetupForPhoto();
        stateListener.onRecordStatePhoto();
        controlsListener.unLockControls();
    }

    public void setStateListener(CameraFragmentStateAdapter stateListener) {
        this.stateListener = stateListener;
    }

    public void setControlsListener(CameraFragmentControlsAdapter controlsListener) {
        this.controlsListener = controlsListener;
    }

    public void setTextListener(CameraFragmentVideoRecordTextAdapter textListener) {
        this.textListener = textListener;
    }

    /**
     * The listener is dropped here, while the library keeps it to report each photo or video.
     */
    public void setResultListener(CameraFragmentResultListener resultListener) {
    }

    @Override
    public void takePhotoOrCaptureVideo(CameraFragmentResultListener resultListener, String directoryPath, String fileName) {
        // In photo mode this returns at once, where the library takes a picture; resultListener is
        // never called here.
        if (!video) return;
        recording = !recording;
        // The duration text stays at 00:00 here, while the library counts the recording's time up.
        textListener.setRecordDurationText("00:00");
        textListener.setRecordDurationTextVisible(recording);
        if (recording) {
            stateListener.onStartVideoRecord(new File(directoryPath, fileName + ".mp4"));
            stateListener.onRecordStateVideoInProgress();
        } else {
            stateListener.onStopVideoRecord();
            stateListener.onRecordStateVideoReadyForRecord();
        }
    }

    @Override
    public void switchCameraTypeFrontBack() {
        front = !front;
        if (front) stateListener.onCurrentCameraFront();
        else stateListener.onCurrentCameraBack();
    }

    @Override
    public void switchActionPhotoVideo() {
        video = !video;
        if (video) {
            stateListener.onCameraSetupForVideo();
            stateListener.onRecordStateVideoReadyForRecord();
        } else {
            stateListener.onCameraSetupForPhoto();
            stateListener.onRecordStatePhoto();
        }
    }

    @Override
    public void toggleFlashMode() {
        flash = (flash + 1) % 3;
        if (flash == 0) stateListener.onFlashAuto();
        else if (flash == 1) stateListener.onFlashOn();
        else stateListener.onFlashOff();
    }

    /** The library offers the camera's qualities here; the plain camera has none to offer. */
    @Override
    public void openSettingDialog() {
    }
}
