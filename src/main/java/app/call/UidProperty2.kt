/*
 * Function reference that reads a ConferenceInvitee's uid as a String.
 */
package app.call

internal val invitee_uid_ref: (ConferenceInvitee) -> String = ConferenceInvitee::uid
