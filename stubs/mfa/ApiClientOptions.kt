// Stand-in: firebase-auth's multi-factor start response handed to its callbacks (q_2.l), under the name
// mfa.ApiClientOptions; no file reads a member of it.
package mfa

abstract class ApiClientOptions
