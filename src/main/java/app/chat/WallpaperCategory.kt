package app.chat

/**
 * The groups of WallpaperCatalog's chat backgrounds, in the order the catalog first uses them; the
 * picker lists every entry (WallpaperCatalog.categoryList) and keys its tabs by [id].
 */
enum class WallpaperCategory(val id: String) {
    Art("art"),
    Cars("cars"),
    Nature("nature"),
    Pastels("pastels"),
    Amoled("amoled"),
    Abstract("abstract"),
}
