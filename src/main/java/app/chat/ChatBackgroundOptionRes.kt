package app.chat

/*
 * The two full-size wallpaper resources of an option under the names WallpaperLoader reads: the default is
 * the day wallpaper, the alternate the night one (the option holds exactly that pair, and WallpaperCatalog
 * and ActionLambda pick nightRes/dayRes the same way). WallpaperLoader chooses by a flag it names
 * isProUnlocked; nothing constructs WallpaperLoader yet.
 */

/** The day wallpaper (full size). */
val ChatBackgroundOption.defaultResId: Int get() = dayRes

/** The night wallpaper (full size). */
val ChatBackgroundOption.alternateResId: Int get() = nightRes
