// Stand-in: Compose ui-unit TextUnit helpers under package app.sizing: IS package units' look-alike (a typealias).
package app.sizing

typealias TextUnits = units.TextUnits
