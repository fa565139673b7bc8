/*
 * Extends OpenCV's JavaCameraView and registers as a Camera.PictureCallback. It also keeps a flash
 * flag and a Handler for callers to store and read back through accessors.
 */
package com.obmeren.pdf.ui.widget;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.opencv.android.JavaCameraView;

import unnamed.AutoFocusManager;
import unnamed.CustomCameraManager;
import unnamed.TakePictureListener;

public final class CustomCameraView extends JavaCameraView implements Camera.PictureCallback {
  public CustomCameraView(Context context, AttributeSet attrs) {
    super(context, attrs);
    new HandlerThread("customCameraView_handler_thread");
  }

  public final float getExposure() {
    return 0.5f;
  }

  public final void setExposure(float exposure) {
  }

  /**
   * Flash state lives only in this field; its accessors read and write it without calling the
   * camera.
   */
  public boolean currentFlashOn;
  /**
   * Stored and returned as given; nothing in this class posts to it.
   */
  public Handler mainHandler;

  @Nullable
  public final CustomCameraManager getCustomCameraManager() {
    return null;
  }

  public final void setCustomCameraManager(@Nullable CustomCameraManager cameraManager) {
  }

  @Nullable
  public final Handler getMainHandler() {
    return mainHandler;
  }

  public final void setMainHandler(@Nullable Handler mainHandler) {
    this.mainHandler = mainHandler;
  }

  @Nullable
  public final AutoFocusManager getAutoFocusManager() {
    return null;
  }

  public final void setAutoFocusManager(@Nullable AutoFocusManager autoFocusManager) {
  }

  public final boolean getCurrentflashOn() {
    return this.currentFlashOn;
  }

  public final void setCurrentflashOn(boolean currentflashOn) {
    this.currentFlashOn = currentflashOn;
  }

  @Override
  public final void onPictureTaken(@NonNull byte[] data, @NonNull Camera camera) {
  }

  @Nullable
  public final TakePictureListener getTakePictureListener() {
    return null;
  }

  public final void setTakePictureListener(@Nullable TakePictureListener listener) {
  }

  public final void setOnAutoFocusListener(@NonNull AutoFocusManager.AutoFocusListener listener) {
  }
}
