package app.chat

/** A text label of the doodle: an item of the overlay's item list, as a Sticker or a Stroke is. */
interface LabelBase : MarkerInterface

/** The backdrop style a doodle Label is drawn with (the text editor's background choice). */
interface LabelBackground

/** The text alignment a doodle Label is drawn with: the text tool's TextVariant (left, centred, right). */
typealias LabelAlignment = TextVariant

/** The typeface a doodle Label is drawn with (the text editor's font choice). */
interface LabelFont

/** The text tool's background choice, as the text editor's state holds it: a LabelBackground. */
typealias TextColorStyle = LabelBackground

/** The text tool's font choice, as the text editor's state holds it: a LabelFont. */
typealias TextOutlineStyle = LabelFont
