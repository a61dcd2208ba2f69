package app.chat

/** A theme wallpaper tile of a grid, keyed by its [id] (NavRouteLambda kind 26). */
class ThemeWallpaper(val id: String)
