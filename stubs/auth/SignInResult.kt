// Stand-in: firebase-auth's sign-in result under the readable name auth.SignInResult: the Auth stand-in's AuthResult.
package auth

typealias SignInResult = com.google.firebase.auth.AuthResult
