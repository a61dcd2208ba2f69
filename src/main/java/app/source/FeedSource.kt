package app.source

import kotlinx.coroutines.flow.Flow

/**
 * A feed's source: the values it sends ([updates]) and where the values held by its state go back to
 * ([receive]). startFeedCollectors runs both directions.
 */
class FeedSource(val updates: Flow<Any?>, val receive: suspend (Any?) -> Unit)
