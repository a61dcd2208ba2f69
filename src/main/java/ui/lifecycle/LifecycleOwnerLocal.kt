package ui.lifecycle

import androidx.lifecycle.x_2
import lambdas.IndexedLambda
import androidx.compose.runtime.staticCompositionLocalOf as e3_2
import bare.v1_2

/**
 * Uses Compose UI's own lifecycle owner local when its accessor can be loaded and is not
 * marked [Deprecated]; otherwise falls back to a static local of this module.
 */
private fun lifecycleOwnerCompositionLocal(): v1_2 {
    val fromReflection = runCatching {
        // A null class loader throws here. runCatching turns that, or a missing class or method,
        // into the fallback.
        val classLoader = x_2::class.java.classLoader!!
        val method = classLoader
            .loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
            .getMethod("getLocalLifecycleOwner")
        if (method.annotations.any { it is Deprecated }) {
            null
        } else {
            // A result of any other type becomes null and also takes the fallback.
            method.invoke(null) as? v1_2
        }
    }.getOrNull()

    return fromReflection ?: e3_2(IndexedLambda(16))
}

/**
 * Resolved once, when this file's class initialises.
 */
val LocalLifecycleOwner: v1_2 = lifecycleOwnerCompositionLocal()
