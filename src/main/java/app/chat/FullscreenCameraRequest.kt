package app.chat

/**
 * A request to show the camera full screen, which the chat's settings panel and lock screen hold in a state
 * (null: none) and ListDefaults.FullscreenCameraScreen takes; nothing is read from it.
 */
class FullscreenCameraRequest
