/*
 * Callback through which CameraManager tells its owner that a photo was set or removed.
 */
package com.aldanor.camera;

public interface AfterImageFileCreatedHandler {
    void setPhoto();
    void removePhoto();
}
