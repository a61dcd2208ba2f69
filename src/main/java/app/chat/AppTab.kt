package app.chat

/** The settings tab's pages: the main list and the pages it opens. */
enum class AppTab { Main, PrivacySecurity, Theme, PrivacyPolicy, Feedback, Background }
