// Stand-in: android.os.Handler under the readable name the chat screen's body hands its composer bar (the bar's
// media preview takes a main-thread Handler in that place).
package dispatch

typealias EventDispatcher = android.os.Handler
