// Stand-in: javax.inject's Provider under the name inject.Provider (the factory inject.DoubleCheckProvider
// caches); it is firebase-common's com.google.firebase.inject.Provider.
package inject

interface Provider : com.google.firebase.inject.Provider<Any?>
