package app.chat

/**
 * The settings tab's pages: the main list and the pages it opens. The privacy policy opens from
 * Privacy & Security and comes last: StateAction's back (kind 10) takes ordinal 5 back to
 * PrivacySecurity and 1-4 to Main.
 */
enum class AppTab { Main, PrivacySecurity, Theme, Feedback, Background, PrivacyPolicy }
