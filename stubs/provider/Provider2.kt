// Stand-in: javax.inject's Provider under the name provider.Provider2 (extended by inject.ScopedProvider);
// it is firebase-common's com.google.firebase.inject.Provider.
package provider

interface Provider2 : com.google.firebase.inject.Provider<Any?>
