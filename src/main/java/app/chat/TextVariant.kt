package app.chat

/**
 * Alignment of a text label in the photo editor's text tool, by ordinal: Default is left,
 * Double centred, Dashed right (StyledTextContent, TextStyleContent).
 */
enum class TextVariant { Default, Double, Dashed }
