package app.chat

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Small pieces of the program card (ProfileEditContent index 10). */
object HashUtils {
    /** One of the card's chips: [text] in [color] (packed) inside a thin outline of the same colour. */
    @JvmStatic
    fun programChip(text: String, color: Long, composer: x2.s_2, changed: Int) {
        x2.ComposeBridge.call(composer, 0) {
            val tint = s3.colorOf(color)
            Text(
                text,
                modifier = Modifier
                    .border(1.dp, tint.copy(alpha = 0.3f), RoundedCornerShape(999.dp))
                    .padding(horizontal = 10.dp, vertical = 5.dp),
                color = tint,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}
