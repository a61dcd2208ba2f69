package ah

/**
 * The horizontal slide offset of a home page (MappingFunction's kinds 15 and 19): [kind] 5 and 7 give
 * the entering page's start, a full width towards [direction]; 6 and 8 the leaving page's end, a full
 * width the other way, as HomeTabContent's slideIntoContainer/slideOutOfContainer pair slides.
 */
class h_2(private val direction: Int, private val kind: Int) : (Int) -> Int {
    override fun invoke(fullWidth: Int): Int = if (kind == 5 || kind == 7) fullWidth * direction else -fullWidth * direction
}
