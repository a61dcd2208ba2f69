package app.menu

/**
 * What the story camera's flash button (ActionLambda7 kind 0) hands its press to: the button's press actions
 * (CameraControls.rememberPressActions), whose press ([app.holder.ActionHolder.onAction]) runs before the mode turns.
 */
typealias MenuState = app.holder.ActionHolder
