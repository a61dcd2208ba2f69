// Stand-in: firebase-appcheck-interop's InteropAppCheckTokenProvider (not served) under the minified name
// oe.AuthUser: the App Check provider that app.functions.UserTokenHandler keeps once it arrives.
package oe

interface AuthUser
