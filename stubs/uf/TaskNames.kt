// Stand-in: firebase-components' Deferred.DeferredHandler and Provider under the minified names uf.TaskListener /
// uf.TaskResult that the first commit's app.functions.UserTokenHandler implements and reads (the App Check
// provider's arrival: its get() is the provider).
package uf

typealias TaskListener = com.google.firebase.inject.Deferred.DeferredHandler<Any?>

typealias TaskResult = com.google.firebase.inject.Provider<Any?>
