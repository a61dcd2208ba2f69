/*
 * Bundles whether a connection is up with its transport level and quality.
 */
package app.call

data class ConnectionSnapshot(val connected: Boolean, val transport: PhaseLevel, val quality: ConnectionQuality)
