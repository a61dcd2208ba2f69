package app.pages

import kotlinx.coroutines.flow.MutableStateFlow

/** The page Callback2's case 2 reports its pending updates to (app.timeline.FlowCollector3). */
class ChannelViewModelRef {
    val pendingCount = MutableStateFlow(0)
}
