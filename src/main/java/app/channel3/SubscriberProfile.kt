package app.channel3

/**
 * The name and photo a channel subscriber showed last, kept by uid in
 * ChannelViewModel.subscriberProfiles so the subscriber list can show them before users/{uid}
 * is read again.
 */
data class SubscriberProfile(val displayName: String, val avatarUrl: String?)
