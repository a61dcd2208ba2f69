// Stand-in: Compose UI's FocusManager (q3.l) under the readable name app.platform.PlatformHelper. Only
// AnimatedChatContent names it, after the keyboard controller (app.control.UiController), as DeferredActionLambda
// hands the pair; which type it is no member call shows: a guess.
package app.platform

typealias PlatformHelper = q3.l
