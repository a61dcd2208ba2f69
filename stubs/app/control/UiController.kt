// Stand-in: Compose UI's SoftwareKeyboardController (m4.t2_2) under the readable name app.control.UiController. Only
// AnimatedChatContent names it, beside app.platform.PlatformHelper, as the media editor's captured keyboard
// controller and focus manager are handed together (DeferredActionLambda's pair); which type it is no member call
// shows: a guess.
package app.control

typealias UiController = m4.t2_2
