// Stand-in: navigation-event's NavigationEventInfo under the name handlers.HandlerInfoBase (Java callers import
// it): the same marker as app.handlers.HandlerInfoBase.
package handlers

abstract class HandlerInfoBase : app.handlers.HandlerInfoBase()
