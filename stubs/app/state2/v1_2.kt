// Stand-in: ProvidableCompositionLocal under the minified name app.state2.v1_2 (the same type, so Compose
// UI's own locals, read by reflection, are one). Files that name it without type arguments import bare.v1_2.
package app.state2

typealias v1_2<T> = androidx.compose.runtime.ProvidableCompositionLocal<T>
