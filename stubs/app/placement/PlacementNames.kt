// Stand-in: ui's Placeable and Placeable.PlacementScope under the readable names package app.placement uses.
package app.placement

typealias PlaceableItem = androidx.compose.ui.layout.Placeable
typealias PlacingScope = androidx.compose.ui.layout.Placeable.PlacementScope
