package app.viewmodel

/** The list a seek scrolls under the name app.story.UiActionTask gives it: the lowered LazyListState (as app.chat's). */
typealias ChatViewModel = v1.e0_2

/** The seek of a list to an item (app.seek.SeekAction, kind 2 for UiActionTask). */
typealias SeekAction = app.seek.SeekAction
