// Stand-in: CameraX Camera2CameraImpl's scheduled reopen (app.tasks.ActionRunnable kind 3): cancelled, and its
// callback (an app.video.NavRouteLambda, the camera's state callback). Nothing in the build makes one.
package app.updates

abstract class UpdateDelivery {
    abstract val cancelled: Boolean
    abstract val callback: Any?
}
