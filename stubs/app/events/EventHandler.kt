// Stand-in: CameraX's LiveDataObservable under the name app.events.EventHandler: handler = its LiveData
// (androidx.lifecycle.h0_2), as app.dispatch4.DispatchRunnable kinds 2 and 3 read it.
package app.events

class EventHandler(@JvmField val handler: androidx.lifecycle.h0_2<Any?>)
