// Stand-in: a listener registration's event slot under the readable name events.EventSlot (app.dispatch3.
// TaskDispatcher's listener registration): where the listener's results go and which of the client's three listener
// slots it takes (type 0 or 2 the first, 1 the second, 3 the third).
package events

abstract class EventSlot {
    abstract val source: gmsapi.ResultSource
    abstract val type: Int
}
