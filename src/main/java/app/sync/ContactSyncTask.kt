package app.sync

import app.interaction.InteractionSink

/**
 * The two interaction sources of a pair of controls: app.ui.EffectsLambda kind 1 sends an interaction to the first
 * or to the second, as its flag says.
 */
class ContactSyncTask(val primarySink: InteractionSink, val secondarySink: InteractionSink)
