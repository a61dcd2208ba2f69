// Stand-in: javax.inject's Provider (as dagger's scoped providers use it) under the name app.inject.Provider2;
// it is firebase-common's com.google.firebase.inject.Provider, the same one-method shape the build serves.
package app.inject

interface Provider2 : com.google.firebase.inject.Provider<Any?>
