package app.chat

/**
 * The market class of a pip-calculator instrument. Currency pairs move in pips; an Index or Crypto
 * instrument moves in points, and an Index quotes without a pip size of its own.
 */
enum class AssetType {
    Forex,
    Index,
    Crypto,
}
