// Stand-in: Compose UI's Alignment values, Modifier, Modifier.Companion and materializeModifier under the readable names
// package app.ui.style uses (Kotlin callers only): each IS package ui's look-alike (a typealias), which hands on to l3.
package app.ui.style

typealias Alignment = ui.Alignments
typealias BaseModifier = ui.BaseModifier
typealias Modifier2 = ui.Modifier2
typealias ModifierChain = ui.ModifierChain
