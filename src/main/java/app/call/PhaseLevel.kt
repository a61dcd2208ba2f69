package app.call

/** The network transport a conference runs over, as shown beside its quality. */
enum class PhaseLevel {
    Unknown,
    Wifi,
    Cellular,
}
