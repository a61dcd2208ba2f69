package app.menu

/**
 * What a menu item hands the action it runs: the host's [onAction], which the story camera's flash item
 * (ActionLambda7 kind 0) runs after its haptic tick and before it turns the flash mode.
 */
class MenuState(val onAction: Function0<*>)
