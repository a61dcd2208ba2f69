// Stand-in: readable look-alike names of firebase-functions' public API in the app's package app.functions, links
// of the name chains FirebaseFunctions > ApiClient > pf.d_2 and HttpsCallableResult > ApiResponse > pf.m_2
// (instances are always the minified last link); FunctionsErrorCode = FirebaseFunctionsException.Code;
// FunctionsFactory makes the client that FunctionsRegistry keeps.
package app.functions

import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.HttpsCallableResult

open class ApiClient internal constructor(region: String) : FirebaseFunctions(region) {
    /** getHttpsCallable */
    fun callable(name: String) = getHttpsCallable(name)

    companion object {
        /** getInstance */
        @JvmStatic fun instance(): ApiClient = FirebaseFunctions.getInstance()
    }
}

open class ApiResponse internal constructor(result: Any?) : HttpsCallableResult(result)

typealias FunctionsErrorCode = com.google.firebase.functions.FirebaseFunctionsException.Code

fun interface FunctionsFactory {
    fun create(): ApiClient
}

/** The request of DispatchTask kind 11: holder is the future its callable's result goes to. */
open class FutureHolder(@JvmField val holder: Any?)
