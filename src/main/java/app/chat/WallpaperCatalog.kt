/*
 * Holds a fixed, in-memory catalogue of chat background options and answers lookups against it.
 * The option list is built once, when the object is first used; allWallpapers and
 * visibleWallpapers expose that same list, and categoryList exposes the wallpaper categories.
 * findWallpaper maps an id to an option and falls back to a default, and resolveDrawable builds on
 * it to pick a day or night drawable resource for the current theme. No member changes the lists
 * after initialization.
 */
package app.chat

import com.quatetix.messenger.R

object WallpaperCatalog {
    /**
     * Twenty-five fixed options: five Art, four Cars, seven Nature, four Pastels, four Amoled and
     * one Abstract. Each takes an id, a display name, a category and four drawable resources, and
     * in every entry the last two resources repeat the first two. Ids must stay unique, because
     * findWallpaper returns the first match in list order and a later duplicate would never be
     * found.
     */
    val wallpapers: List<ChatBackgroundOption> = listOf(
        ChatBackgroundOption("quatetix_wallpaper_ink_garden", "Ink Garden", WallpaperCategory.Art, R.drawable.quatetix_wallpaper_ink_garden_day, R.drawable.quatetix_wallpaper_ink_garden_night, R.drawable.quatetix_wallpaper_ink_garden_day, R.drawable.quatetix_wallpaper_ink_garden_night),
        ChatBackgroundOption("quatetix_wallpaper_geometric_mosaic", "Geometric Mosaic", WallpaperCategory.Art, R.drawable.quatetix_wallpaper_geometric_mosaic_day, R.drawable.quatetix_wallpaper_geometric_mosaic_night, R.drawable.quatetix_wallpaper_geometric_mosaic_day, R.drawable.quatetix_wallpaper_geometric_mosaic_night),
        ChatBackgroundOption("quatetix_wallpaper_neon_origami", "Neon Origami", WallpaperCategory.Art, R.drawable.quatetix_wallpaper_neon_origami_day, R.drawable.quatetix_wallpaper_neon_origami_night, R.drawable.quatetix_wallpaper_neon_origami_day, R.drawable.quatetix_wallpaper_neon_origami_night),
        ChatBackgroundOption("quatetix_wallpaper_watercolor_city", "Watercolor City", WallpaperCategory.Art, R.drawable.quatetix_wallpaper_watercolor_city_day, R.drawable.quatetix_wallpaper_watercolor_city_night, R.drawable.quatetix_wallpaper_watercolor_city_day, R.drawable.quatetix_wallpaper_watercolor_city_night),
        ChatBackgroundOption("quatetix_wallpaper_celestial_art", "Celestial Art", WallpaperCategory.Art, R.drawable.quatetix_wallpaper_celestial_art_day, R.drawable.quatetix_wallpaper_celestial_art_night, R.drawable.quatetix_wallpaper_celestial_art_day, R.drawable.quatetix_wallpaper_celestial_art_night),
        ChatBackgroundOption("quatetix_wallpaper_midnight_supercar", "Midnight Supercar", WallpaperCategory.Cars, R.drawable.quatetix_wallpaper_midnight_supercar_day, R.drawable.quatetix_wallpaper_midnight_supercar_night, R.drawable.quatetix_wallpaper_midnight_supercar_day, R.drawable.quatetix_wallpaper_midnight_supercar_night),
        ChatBackgroundOption("quatetix_wallpaper_retro_roadster", "Retro Roadster", WallpaperCategory.Cars, R.drawable.quatetix_wallpaper_retro_roadster_day, R.drawable.quatetix_wallpaper_retro_roadster_night, R.drawable.quatetix_wallpaper_retro_roadster_day, R.drawable.quatetix_wallpaper_retro_roadster_night),
        ChatBackgroundOption("quatetix_wallpaper_alpine_grand_tourer", "Alpine Grand Tourer", WallpaperCategory.Cars, R.drawable.quatetix_wallpaper_alpine_grand_tourer_day, R.drawable.quatetix_wallpaper_alpine_grand_tourer_night, R.drawable.quatetix_wallpaper_alpine_grand_tourer_day, R.drawable.quatetix_wallpaper_alpine_grand_tourer_night),
        ChatBackgroundOption("quatetix_wallpaper_cyber_garage", "Cyber Garage", WallpaperCategory.Cars, R.drawable.quatetix_wallpaper_cyber_garage_day, R.drawable.quatetix_wallpaper_cyber_garage_night, R.drawable.quatetix_wallpaper_cyber_garage_day, R.drawable.quatetix_wallpaper_cyber_garage_night),
        ChatBackgroundOption("quatetix_wallpaper_misty_forest", "Misty Forest", WallpaperCategory.Nature, R.drawable.quatetix_wallpaper_misty_forest_day, R.drawable.quatetix_wallpaper_misty_forest_night, R.drawable.quatetix_wallpaper_misty_forest_day, R.drawable.quatetix_wallpaper_misty_forest_night),
        ChatBackgroundOption("quatetix_wallpaper_ocean_cliffs", "Ocean Cliffs", WallpaperCategory.Nature, R.drawable.quatetix_wallpaper_ocean_cliffs_day, R.drawable.quatetix_wallpaper_ocean_cliffs_night, R.drawable.quatetix_wallpaper_ocean_cliffs_day, R.drawable.quatetix_wallpaper_ocean_cliffs_night),
        ChatBackgroundOption("quatetix_wallpaper_desert_dunes", "Desert Dunes", WallpaperCategory.Nature, R.drawable.quatetix_wallpaper_desert_dunes_day, R.drawable.quatetix_wallpaper_desert_dunes_night, R.drawable.quatetix_wallpaper_desert_dunes_day, R.drawable.quatetix_wallpaper_desert_dunes_night),
        ChatBackgroundOption("quatetix_wallpaper_alpine_lake", "Alpine Lake", WallpaperCategory.Nature, R.drawable.quatetix_wallpaper_alpine_lake_day, R.drawable.quatetix_wallpaper_alpine_lake_night, R.drawable.quatetix_wallpaper_alpine_lake_day, R.drawable.quatetix_wallpaper_alpine_lake_night),
        ChatBackgroundOption("quatetix_wallpaper_aurora_valley", "Aurora Valley", WallpaperCategory.Nature, R.drawable.quatetix_wallpaper_aurora_valley_day, R.drawable.quatetix_wallpaper_aurora_valley_night, R.drawable.quatetix_wallpaper_aurora_valley_day, R.drawable.quatetix_wallpaper_aurora_valley_night),
        ChatBackgroundOption("quatetix_wallpaper_macro_leaves", "Macro Leaves", WallpaperCategory.Nature, R.drawable.quatetix_wallpaper_macro_leaves_day, R.drawable.quatetix_wallpaper_macro_leaves_night, R.drawable.quatetix_wallpaper_macro_leaves_day, R.drawable.quatetix_wallpaper_macro_leaves_night),
        ChatBackgroundOption("quatetix_wallpaper_crystal_canyon", "Crystal Canyon", WallpaperCategory.Nature, R.drawable.quatetix_wallpaper_crystal_canyon_day, R.drawable.quatetix_wallpaper_crystal_canyon_night, R.drawable.quatetix_wallpaper_crystal_canyon_day, R.drawable.quatetix_wallpaper_crystal_canyon_night),
        ChatBackgroundOption("quatetix_wallpaper_pastel_clouds", "Pastel Clouds", WallpaperCategory.Pastels, R.drawable.quatetix_wallpaper_pastel_clouds_day, R.drawable.quatetix_wallpaper_pastel_clouds_night, R.drawable.quatetix_wallpaper_pastel_clouds_day, R.drawable.quatetix_wallpaper_pastel_clouds_night),
        ChatBackgroundOption("quatetix_wallpaper_pastel_shapes", "Pastel Shapes", WallpaperCategory.Pastels, R.drawable.quatetix_wallpaper_pastel_shapes_day, R.drawable.quatetix_wallpaper_pastel_shapes_night, R.drawable.quatetix_wallpaper_pastel_shapes_day, R.drawable.quatetix_wallpaper_pastel_shapes_night),
        ChatBackgroundOption("quatetix_wallpaper_pastel_botanical", "Pastel Botanical", WallpaperCategory.Pastels, R.drawable.quatetix_wallpaper_pastel_botanical_day, R.drawable.quatetix_wallpaper_pastel_botanical_night, R.drawable.quatetix_wallpaper_pastel_botanical_day, R.drawable.quatetix_wallpaper_pastel_botanical_night),
        ChatBackgroundOption("quatetix_wallpaper_soft_marble", "Soft Marble", WallpaperCategory.Pastels, R.drawable.quatetix_wallpaper_soft_marble_day, R.drawable.quatetix_wallpaper_soft_marble_night, R.drawable.quatetix_wallpaper_soft_marble_day, R.drawable.quatetix_wallpaper_soft_marble_night),
        ChatBackgroundOption("quatetix_wallpaper_amoled_stars", "AMOLED Stars", WallpaperCategory.Amoled, R.drawable.quatetix_wallpaper_amoled_stars_day, R.drawable.quatetix_wallpaper_amoled_stars_night, R.drawable.quatetix_wallpaper_amoled_stars_day, R.drawable.quatetix_wallpaper_amoled_stars_night),
        ChatBackgroundOption("quatetix_wallpaper_amoled_neon_grid", "Neon Grid", WallpaperCategory.Amoled, R.drawable.quatetix_wallpaper_amoled_neon_grid_day, R.drawable.quatetix_wallpaper_amoled_neon_grid_night, R.drawable.quatetix_wallpaper_amoled_neon_grid_day, R.drawable.quatetix_wallpaper_amoled_neon_grid_night),
        ChatBackgroundOption("quatetix_wallpaper_amoled_black_flora", "Black Flora", WallpaperCategory.Amoled, R.drawable.quatetix_wallpaper_amoled_black_flora_day, R.drawable.quatetix_wallpaper_amoled_black_flora_night, R.drawable.quatetix_wallpaper_amoled_black_flora_day, R.drawable.quatetix_wallpaper_amoled_black_flora_night),
        ChatBackgroundOption("quatetix_wallpaper_amoled_eclipse", "AMOLED Eclipse", WallpaperCategory.Amoled, R.drawable.quatetix_wallpaper_amoled_eclipse_day, R.drawable.quatetix_wallpaper_amoled_eclipse_night, R.drawable.quatetix_wallpaper_amoled_eclipse_day, R.drawable.quatetix_wallpaper_amoled_eclipse_night),
        ChatBackgroundOption("quatetix_wallpaper_silk_waves", "Silk Waves", WallpaperCategory.Abstract, R.drawable.quatetix_wallpaper_silk_waves_day, R.drawable.quatetix_wallpaper_silk_waves_night, R.drawable.quatetix_wallpaper_silk_waves_day, R.drawable.quatetix_wallpaper_silk_waves_night)
    )
    /**
     * The same list reference as wallpapers, not a copy, so both always hold the same entries in
     * the same order.
     */
    val allWallpapers: List<ChatBackgroundOption> = wallpapers
    /**
     * Also the same list, with no filtering applied, so every catalogue entry counts as visible.
     */
    val visibleWallpapers: List<ChatBackgroundOption> = allWallpapers
    /**
     * Built from every enum entry in declaration order, so a category would be listed even if no
     * wallpaper used it.
     */
    val categoryList: List<WallpaperCategory> = WallpaperCategory.entries.toList()

    // Falls back to the default wallpaper when the id is unknown
    fun findWallpaper(id: String): ChatBackgroundOption {
        // A linear search in list order; with twenty-five entries, each lookup checks at most that
        // many items.
        return wallpapers.firstOrNull {
            it.id == id
        } ?: wallpapers.first {
            // The fallback uses first, which throws NoSuchElementException if no entry has this
            // id, so this default entry must stay in the catalogue or every unknown-id lookup will
            // crash.
            it.id == "quatetix_wallpaper_pastel_botanical"
        }
    }

    /**
     * Picks which id to look up from the theme, then which resource to read from the option found:
     * when isDark is true it searches nightId and returns that option's nightRes, and when false
     * it searches dayId and returns dayRes.
     */
    fun resolveDrawable(dayId: String, nightId: String, isDark: Boolean): Int {
        // An unknown id resolves to the default entry, so a dark lookup with an unrecognised night
        // id yields the default option's nightRes instead of failing.
        val source = findWallpaper(
            if (isDark) nightId else dayId
        )
        // dayId is never consulted when isDark is true, and nightId is never consulted when it is
        // false.
        return if (isDark) source.nightRes else source.dayRes
    }
}
