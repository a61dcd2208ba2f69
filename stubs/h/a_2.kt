// Stand-in: activity's ActivityResult under the minified name h.a_2, as an activity-result callback reads it:
// a is the result code, b the data intent. Made from the real ActivityResult a launcher hands over.
package h

import android.content.Intent
import androidx.activity.result.ActivityResult

class a_2(@JvmField val a: Int, @JvmField val b: Intent?) {
    constructor(result: ActivityResult) : this(result.resultCode, result.data)
}
