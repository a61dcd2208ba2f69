package feature

/**
 * A sliding panel's state as ChatTaskLambda kind 7 animates it, in its declaration order: Hidden snaps shut,
 * Opening animates open (keyboard and focus cleared, then its opened callback), Open and Dragging stay open, Closing
 * animates shut (then its closed callback). GUESS: the names, from what each branch does.
 */
enum class PanelState { Hidden, Opening, Open, Dragging, Closing }
