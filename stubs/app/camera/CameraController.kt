// Stand-in: CameraX's LifecycleCameraController (camera-view) under the readable name app.camera.CameraController.
package app.camera

typealias CameraController = androidx.camera.view.LifecycleCameraController
