package app.compat

import t9.e_2
import androidx.compose.runtime.staticCompositionLocalOf as e3_2
import app.state2.v1_2

/**
 * Composition locals shared with Compose UI.
 */
object LocalOwners {
    /**
     * Saved-state registry owner. Compose UI's own local is reused when it can be found and
     * is not deprecated there; otherwise a local of this module is created.
     */
    val LocalSavedStateRegistryOwner: v1_2<Any?> =
        runCatching {
            // Looked up by reflection; any failure falls back to the local below.
            val holderClass = e_2::class.java.classLoader!!
                .loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
            // Kotlin compiles the top-level property to a static getter on this file class, so
            // invoke(null) needs no receiver.
            val method = holderClass.getMethod("getLocalSavedStateRegistryOwner")
            // Compose UI's local is ignored once it is marked deprecated.
            if (method.annotations.any { it is Deprecated }) return@runCatching null
            @Suppress("UNCHECKED_CAST")
            method.invoke(null) as? v1_2<Any?>
        }.getOrNull() ?: e3_2<Any?> {
            // The fallback has no default value: reading it where no owner was provided ends in
            // this error.
            error("No SavedStateRegistryOwner")
        }
}
