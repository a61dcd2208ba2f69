// Stand-in: the TextUnit helpers under package textunit: IS package units' TextUnits (sp gives the packed TextUnit).
package textunit

typealias TextUnits = units.TextUnits
