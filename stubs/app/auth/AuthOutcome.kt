// Stand-in: Firebase Auth's AuthResult under the readable name app.auth.AuthOutcome.
package app.auth

typealias AuthOutcome = com.google.firebase.auth.AuthResult
