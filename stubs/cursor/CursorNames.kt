// Stand-in: foundation's CursorAnimationState (m2.i_2) under the readable name cursor.ModifierChain2 (the text field's
// cursor modifier remembers one per blink setting: ModifierChain2(animate)).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package cursor

typealias ModifierChain2 = m2.i_2
