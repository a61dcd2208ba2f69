/*
 * Holds an action together with a waitsForUpload flag.
 */
package app.channel3

data class Item(
    val waitsForUpload: Boolean,
    val action: () -> Unit
)
