package app.events

import kotlinx.coroutines.flow.Flow

/** An event registered in app.coroutines2.AppState's registry while Callback2's case 0 observes it. */
class ActionEvent

/** The updates Callback2's cases 1 and 2 collect. */
class AnimationState(val updates: Flow<Any?>)
