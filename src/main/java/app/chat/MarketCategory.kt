package app.chat

/**
 * A market's category, as EnumSwitchMaps' table over it shows: four entries, Forex first. The others follow
 * the pip calculator's [AssetType] (Index, Crypto) and its gold instrument (Commodity).
 */
enum class MarketCategory { Forex, Index, Crypto, Commodity }
