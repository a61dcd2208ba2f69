// Stand-in: navigation-event's NavigationEventInfo under the name h0.HandlerInfoBase: app.handlers.HandlerInfoBase.
package h0

typealias HandlerInfoBase = app.handlers.HandlerInfoBase
