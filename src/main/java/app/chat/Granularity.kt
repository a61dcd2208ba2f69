package app.chat

/**
 * Which text-selection handle a drag moves: the selection's start handle (LowerOffset), its end
 * handle (UpperOffset) or the collapsed caret (Cursor). TextSelectionHelpers and OffsetSupplier name
 * them so (OffsetSupplier's kinds 0, 1, 2 give the order); SelectionSyncCollector reads the same three
 * as Start, End and FlyOver.
 */
enum class Granularity { LowerOffset, UpperOffset, Cursor }
