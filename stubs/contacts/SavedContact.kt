// Stand-in: Compose UI's HapticFeedback under the look-alike name contacts.SavedContact, as the story viewers list
// types the haptics it hands each row's menu (the viewers sheet hands an app.haptics.HapticFeedback there).
package contacts

typealias SavedContact = app.haptics.HapticFeedback
