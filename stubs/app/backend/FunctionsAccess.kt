// Stand-in: firebase-functions' Kotlin accessor (Firebase.functions) under the name package app.backend calls:
// functions() is the default client (app.functions.ApiClient, the FirebaseFunctions stand-in).
package app.backend

import app.functions.ApiClient

object FunctionsAccess {
    @JvmStatic fun functions(): ApiClient = ApiClient.instance()
}
