package app.signin

/**
 * The shell's screen transition around sign-in and sign-out: Idle (nothing in progress; links and
 * notification taps are handled only then), Covering (the splash covers the screen), SigningOut,
 * AwaitingLogin (signed out, the login route comes next) and Revealing (the splash uncovers the new
 * screen, then back to Idle).
 */
enum class ChannelStatus {
    Idle,
    Covering,
    AwaitingLogin,
    SigningOut,
    Revealing,
}
