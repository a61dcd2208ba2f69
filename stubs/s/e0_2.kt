// Stand-in: biometric's FingerprintDialogFragment under the minified name s.e0_2 (its package-private fields the
// help-text observer reads: app.internal's EditorStateNames.kt).
package s

typealias e0_2 = androidx.biometric.FingerprintDialogFragment
