// Stand-in: Recomposer.State under the minified name x2.z1_2 (the same enum: ShuttingDown < Idle ...).
package x2

typealias z1_2 = androidx.compose.runtime.Recomposer.State
