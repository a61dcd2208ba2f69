package app.chat

/**
 * A channel the signed-in user owns, under the name its Kotlin readers give it (id, name, publicSlug):
 * the home screen's [HomeOwnedChannel].
 */
typealias OwnedChannel = HomeOwnedChannel
