/*
 * Shows the contact actions of a column menu, chosen by whether a saved contact exists. With no
 * contact there is a single add row; with a contact there are edit and delete rows. Adding and
 * editing both pair dismissState with editState, while deleting pairs it with deleteState, each
 * with its own mode number. The delete row uses a fixed color instead of tint.
 */
package app.chat

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.state2.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import app.emoji.SavedQuatetixContact as SavedContact
import app.graphics.ImageVectors
import app.icons.Log2
import app.signal.keys.ContactIcons

@Composable
fun ColumnScope.ContactMenuContent(
    tint: Color,
    contactState: MutableState<SavedContact?>,
    dismissState: MutableState<Boolean>,
    editState: MutableState<Boolean>,
    deleteState: MutableState<Boolean>
) {
    if (contactState.value == null) {

        // remember has no keys, so the action keeps the state objects from the first composition
        // of this branch even if later calls pass different ones.
        val addContact = remember {
            SearchStateAction(dismissState, editState, 13)
        }

        ClickableIconRow(
            tint = tint,
            contentDescription = "Add to contacts",
            onClick = addContact,
            icon = ContactIcons.addContact()
        )
    } else {

        val editContact = remember {
            SearchStateAction(dismissState, editState, 14)
        }

        ClickableIconRow(
            tint = tint,
            contentDescription = "Edit contact",
            onClick = editContact,
            icon = ImageVectors.edit()
        )

        val deleteContact = remember {
            SearchStateAction(dismissState, deleteState, 15)
        }

        // A fixed color literal replaces the caller's tint for this row only.
        ClickableIconRow(
            tint = Color(4294925404),
            contentDescription = "Delete contact",
            onClick = deleteContact,
            icon = Log2.delete()
        )
    }
}
