// Stand-in: firebase-appcheck-interop (not served) under the minified names app.functions.UserTokenHandler reads:
// UserCallbackRegistry = the provider's token-listener registration (addAppCheckTokenListener), TaskResultData =
// AppCheckTokenResult (its token as value, the error that came with it).
package me

interface UserCallbackRegistry {
    fun addTokenListener(listener: Any?)
}

open class TaskResultData(@JvmField val value: String?, @JvmField val error: Exception?)
