/*
 * Describes a chat wallpaper choice with separate day and night preview and full resources.
 */
package app.chat

data class ChatBackgroundOption(
    val id: String,
    val title: String,
    val category: WallpaperCategory,
    val dayPreviewRes: Int,
    val nightPreviewRes: Int,
    val dayRes: Int,
    val nightRes: Int
)
