// Stand-in: the owner of a tap detector's onTap under the readable name app.overlay.TapOwner (it takes the tap's
// position).
package app.overlay

typealias TapOwner = (androidx.compose.ui.geometry.Offset) -> Unit
