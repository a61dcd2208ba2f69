// Stand-in: emoji2's EmojiTextViewHelper (a TextView's emoji helper) under the minified name s6.h_2.
package s6

typealias h_2 = androidx.emoji2.viewsintegration.EmojiTextViewHelper
