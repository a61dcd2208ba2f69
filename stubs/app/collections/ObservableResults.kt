// Stand-in: CameraX's LiveDataObservable pieces (restricted to the library) under the names
// app.dispatch4.DispatchRunnable kinds 1-4 read: ConferenceManager = its Result (config = the value),
// ExchangeRepository = its observer adapter (ready = active, callback = the observer), NotificationPostTask = a done
// future's outcome (result.value) handed to an UpdateDelivery.
package app.collections

import java.util.concurrent.atomic.AtomicBoolean

class ConferenceManager(@JvmField val config: Any?)

class ExchangeRepository(@JvmField val ready: AtomicBoolean, @JvmField val callback: androidx.core.util.Consumer<Any?>)

class NotificationPostTask(@JvmField val result: Outcome) {
    class Outcome(@JvmField val value: Any?)
}
