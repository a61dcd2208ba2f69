// Stand-in: firebase-firestore's credentials provider (not served; auth and App Check tokens) under the readable
// name tokens.TokenProvider, as the per-app registration keeps it; the in-process store asks for no token.
package tokens

interface TokenProvider
