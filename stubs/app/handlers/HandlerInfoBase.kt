// Stand-in: navigationevent's NavigationEventInfo (activity 1.12+'s back-handler info base) under the name
// app.handlers.HandlerInfoBase. The build's activity (1.10.1) does not bring navigationevent in, so this is the
// library's own shape: an abstract marker class that app/prefs BackHandlerInfo and PredictiveBackHandlerInfo extend.
package app.handlers

abstract class HandlerInfoBase
