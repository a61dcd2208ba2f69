package app.onboarding

import androidx.compose.material3.Text
import x2.ComposeBridge

/** The name form's field labels (OnboardingLambda kind 1), as the first commit words them ("First name", "Last name"). */
object NameFieldSingletons {
    @JvmField val firstNameLabel: f3.s_2 = label("First name", -1840466241)
    @JvmField val lastNameLabel: f3.s_2 = label("Last name", -1840466242)

    private fun label(text: String, key: Int): f3.s_2 = f3.s_2({ composer: x2.s_2, changed: Int ->
        if (composer.T(changed and 1, (changed and 3) != 2)) ComposeBridge.call(composer, 0) { Text(text) } else composer.W()
    }, false, key)
}
