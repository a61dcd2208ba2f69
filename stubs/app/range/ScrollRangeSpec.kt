// Stand-in: foundation's text selection ClicksCounter (internal there) under the readable name
// app.range.ScrollRangeSpec, as app.sync's selection loop keeps it: config (the ViewConfiguration), last (the
// previous click, an app.flight.FlightEntry) and count (clicks in a row).
package app.range

class ScrollRangeSpec(@JvmField var config: Any?) {
    @JvmField var last: Any? = null
    @JvmField var count: Int = 0
}
