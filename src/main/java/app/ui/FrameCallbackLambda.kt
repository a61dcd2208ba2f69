package app.ui

/** A frame callback that only waits for the next frame (kind-numbered, as app.chat.DelayAction). */
typealias FrameCallbackLambda = app.chat.DelayAction
