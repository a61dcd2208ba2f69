// Stand-in: firebase-common's inject Provider under the readable name providers.Provider.
package providers

typealias Provider = com.google.firebase.inject.Provider<*>
