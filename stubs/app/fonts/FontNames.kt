// Stand-in: Compose ui-text FontWeight names under package app.fonts: IS package fonts' look-alike (a typealias).
package app.fonts

typealias FontWeight = fonts.FontWeight
