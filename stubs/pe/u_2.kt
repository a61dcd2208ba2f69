// Stand-in: firebase-auth's UserProfileChangeRequest under the minified name pe.u_2, built with its
// (displayName, photoUri, removeDisplayName, removePhotoUri) constructor.
package pe

typealias u_2 = com.google.firebase.auth.UserProfileChangeRequest
