// Stand-in: the haptic feedback service a dialog's content gets from the composition, under the readable name
// uiservices.UiService: the a4.a_2 join over Compose UI's HapticFeedback (as m4.q1_2.l hands it out).
package uiservices

typealias UiService = a4.a_2
