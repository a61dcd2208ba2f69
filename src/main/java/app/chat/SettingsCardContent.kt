/*
 * Renders two kinds of card content, channel color settings and a privacy policy page, with shared
 * primary and secondary colors. Only the two public constructors can build an instance. Each one
 * fills either the color state or the back callback and leaves the other null. The content
 * function to call therefore has to match the constructor used.
 */
package app.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Each secondary constructor sets kind to 1 or 0 and fills exactly one of capturedState and
 * onPasscodeToggle.
 */
class SettingsCardContent private constructor(
    private val kind: Int,
    private val primaryColor: Color,
    private val secondaryColor: Color,
    private val capturedState: MutableState<Any?>?,
    private val onPasscodeToggle: (() -> Unit)?
) {
    /**
     * Builds the policy variant, where the callback becomes the policy screen's back action and no
     * color state is held.
     */
    constructor(primaryColor: Color, secondaryColor: Color, onPasscodeToggle: () -> Unit) :
        this(1, primaryColor, secondaryColor, null, onPasscodeToggle)

    /**
     * Builds the color-settings variant, where the state is forwarded to ProfileColorOptions and
     * no callback is held.
     */
    constructor(primaryColor: Color, secondaryColor: Color, capturedState: MutableState<Any?>) :
        this(0, primaryColor, secondaryColor, capturedState, null)

    /**
     * This is an extension on ColumnScope, so it must be called inside a Column. It emits a
     * header, the option row and a caption, in that order.
     */
    @Composable
    fun ColumnScope.ChannelSettingsCardContent() {
        ColorSettingSection("Profile color", primaryColor, secondaryColor)
        // The same 12 dp value sets both gaps in the option row and the caption's top padding, so
        // changing it moves all three together.
        val spacing = 12.dp
        // Row of selectable profile colors
        t1.m0.b(
            Modifier.fillMaxWidth(1.0f),
            Arrangement.spacedBy(spacing),
            Arrangement.spacedBy(spacing),
            null,
            8,
            0
        ) {
            // capturedState is null here when this instance came from the callback constructor.
            ProfileColorOptions(capturedState)
        }
        // The caption uses the secondary color at 13 sp, which sets it apart from the header
        // above.
        Text(
            text = "Used for the channel profile, replies and links.",
            modifier = Modifier.padding(top = spacing),
            color = secondaryColor,
            fontSize = 13.sp
        )
    }

    /**
     * This is an extension on LazyItemScope, so it is meant to be used as item content of a lazy
     * list. It requires the callback constructor, because the other one leaves onPasscodeToggle
     * null.
     */
    @Composable
    fun LazyItemScope.PrivacyPolicyContent() {
        // The !! throws a NullPointerException when the instance was built with the color-state
        // constructor.
        PaymentUtils.PolicyTopBar("Privacy Policy", onBack = onPasscodeToggle!!)
        // The column fills the width with 18 dp side and 10 dp vertical padding. It places 16 dp
        // between the title, the date line and every section.
        Column(
            modifier = Modifier.fillMaxWidth(1.0f).padding(horizontal = 18.dp, vertical = 10.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = l3.c_2.m
        ) {
            // The title is the only text in the primary color, at 22 sp with a 26 sp line height.
            Text(
                text = "Driftwell Privacy Policy",
                color = primaryColor,
                fontSize = 22.sp,
                fontWeight = a5.l.v.real,
                lineHeight = 26.sp
            )
            // The updated-on line is a fixed literal. Section 10 says it changes when terms are
            // revised, so it has to be edited together with the section texts.
            Text(
                text = "Last updated: May 30, 2026",
                color = secondaryColor,
                fontSize = 13.sp
            )
            // Section numbers are part of each title string, and the calls render in order.
            // Inserting or removing a section means renumbering every title after it by hand.
            PaymentUtils.PolicySection(
                "1. Information We Collect",
                "We collect the information needed to run your account and community experience: Google sign-in details such as your UID, email, and display name; your username; profile photo; bio; birthday; location text if you add it; app theme choice; channel subscription status; admin chat messages; channel posts; uploaded media; and basic app notification tokens."
            )
            PaymentUtils.PolicySection(
                "2. How We Use Information",
                "We use this information to sign you in, keep usernames unique, show your profile, sync chats across devices, deliver channel updates, support admin-to-subscriber messaging, apply bans or access controls, remember your selected theme, and send app notifications when relevant."
            )
            PaymentUtils.PolicySection(
                "3. Messages, Posts, and Media",
                "Messages, channel posts, images, profile photos, and other uploaded media may be stored so they remain visible in the app. Admins may see subscriber chat details when needed to reply, moderate, or support users."
            )
            PaymentUtils.PolicySection(
                "4. Notifications",
                "The app may store a push notification token for your device. This token is used only to send app alerts such as channel posts, admin replies, and chat notifications. You can control notification permissions from your device settings."
            )
            // This text names the services that process data, so it has to change if the app
            // starts or stops using one.
            PaymentUtils.PolicySection(
                "5. Data Sharing",
                "We do not sell your personal data. Data may be processed by services used to operate the app, such as Firebase for authentication, database storage, and notifications, and media hosting services used for profile photos or uploaded images."
            )
            PaymentUtils.PolicySection(
                "6. Security and Access",
                "We use Firebase Authentication and database security rules to limit access. Users can update their own profile and chats. Admin-only tools are restricted to admins. No online system is perfect, but the app is designed to keep user data limited to the features that need it."
            )
            PaymentUtils.PolicySection(
                "7. Your Controls",
                "You can change your username, profile photo, bio, birthday, location, and app theme from inside the app. You can sign out from Settings. You can also request that profile details or messages be removed where the app supports deletion or moderation."
            )
            PaymentUtils.PolicySection(
                "8. Data Retention",
                "Account data, messages, posts, and media may be kept while your account or community access remains active. Some records may remain longer if needed for security, moderation, backups, abuse prevention, or legal compliance."
            )
            // The minimum age stated here is plain text and nothing in this content enforces it.
            PaymentUtils.PolicySection(
                "9. Children",
                "Driftwell is not intended for children under 13. If a parent or guardian believes a child has provided personal information, they should contact the app admin so the information can be reviewed and removed where appropriate."
            )
            PaymentUtils.PolicySection(
                "10. Changes to This Policy",
                "This policy may be updated as the app changes. The updated date above will change when important privacy terms are revised."
            )
            // The last section points users to in-app channels for contact, and no address or link
            // appears anywhere in this content.
            PaymentUtils.PolicySection(
                "11. Contact",
                "For privacy questions, account help, or deletion requests, contact the Driftwell admin through the app's admin chat or official support channel."
            )
        }
    }
}
