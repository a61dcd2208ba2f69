// Stand-in: Media3's androidx.media3.common.util.Assertions under the readable name assertions.Assertions (Kotlin
// callers only; its static checks are called through the alias).
package assertions

typealias Assertions = androidx.media3.common.util.Assertions
