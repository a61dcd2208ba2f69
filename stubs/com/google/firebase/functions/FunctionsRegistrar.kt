// Stand-in: firebase-functions' FunctionsRegistrar (not served) under its own name: a(liteExecutor, uiExecutor,
// container) is its component factory (getComponents' lambda), which builds the functions instance; in process that
// is the FirebaseFunctions stand-in's default instance.
package com.google.firebase.functions

import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.Qualified

object FunctionsRegistrar {
    @JvmStatic
    fun a(liteExecutor: Qualified<*>?, uiExecutor: Qualified<*>?, container: ComponentContainer): Any? =
        FirebaseFunctions.getInstance()
}
