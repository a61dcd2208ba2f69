@file:JvmName("AlertImpactColors")

package app.chat

/**
 * The impact's colour as the packed Long that lowered Java code passes for a colour (Java cannot
 * read the value-class property [AlertImpact.color] directly).
 */
fun AlertImpact.packedColor(): Long = color.value.toLong()
