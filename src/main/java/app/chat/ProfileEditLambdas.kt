package app.chat

/**
 * The shared content lambdas of the profile pool (ProfileEditContent), held once as the compiled
 * singletons hold them: the program card's logo (the 28dp mark of index 6) and the birthday notice's
 * badge icon (the 22dp check of index 22).
 */
object ProfileEditLambdas {
    @JvmField
    val programLogoContent: ProfileEditContent = ProfileEditContent(6)

    @JvmField
    val birthdayIconContent: ProfileEditContent = ProfileEditContent(22)
}
