// Stand-in: ui-text's TextStyle and PlatformTextStyle under the readable names package ui.text uses (Kotlin callers
// only): each IS app.text's look-alike (the lowered TextStyle constructor with its $default mask).
package ui.text

typealias TextStyleSpec = app.text.TextStyle
typealias TextStyleOptions = app.text.TextStyleOptions
