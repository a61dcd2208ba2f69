package app.session

import java.util.concurrent.CancellationException

/** The cause Callback2's case 7 cancels its scope with once its block has run. */
class CancellationReason : CancellationException("The block has finished")

/** What Callback2's cases 8 and 9 hand their handlers first: the conference's connection. */
class ConferenceManagerState(val connection: Any?)
