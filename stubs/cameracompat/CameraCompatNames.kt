// Stand-in: camera-camera2's compat names under the readable package cameracompat: CameraAccessError =
// CameraAccessExceptionCompat, DeviceCompatImpl = CameraDeviceCompat (createCaptureSession).
package cameracompat

typealias CameraAccessError = androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat

typealias DeviceCompatImpl = androidx.camera.camera2.internal.compat.CameraDeviceCompat
