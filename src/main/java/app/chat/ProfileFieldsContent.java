/*
 * Renders a padded column of profile field rows from the values captured at construction, with one
 * AppActions.ProfileFieldRow call per field. When composer.T accepts the change flags, the column
 * node is opened, its policy, locals, hash and modifier are applied, and the rows are emitted in a
 * fixed order: an optional contact row, then bio, username, birthday and location.
 * composer.q(true) then closes the column. Blank values are swapped for prompt text. Otherwise
 * only composer.W runs.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

/**
 * Holds the twelve captured values as final fields. invoke reads them on every call and never
 * writes them, so each new set of values needs a new instance.
 */
public final class ProfileFieldsContent implements Function2 {
    public final boolean $isPending;
    public final String $contactValue;
    public final long $textColor;
    public final long $mutedColor;
    public final String $bio;
    public final Function0 $onBioClick;
    public final String $username;
    public final String $birthday;
    public final Function0 $onBirthdayClick;
    public final String $location;
    public final Function0 $onLocationClick;
    public final String $fallbackContact;

    public ProfileFieldsContent(boolean isPending, String contactValue, long textColor, long mutedColor, String bio,
            Function0 onBioClick, String username, String birthday, Function0 onBirthdayClick, String location,
            Function0 onLocationClick, String fallbackContact) {
        this.$isPending = isPending;
        this.$contactValue = contactValue;
        this.$textColor = textColor;
        this.$mutedColor = mutedColor;
        this.$bio = bio;
        this.$onBioClick = onBioClick;
        this.$username = username;
        this.$birthday = birthday;
        this.$onBirthdayClick = onBirthdayClick;
        this.$location = location;
        this.$onLocationClick = onLocationClick;
        this.$fallbackContact = fallbackContact;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        x2.s_2 composer = (x2.s_2) o1;
        int changed = (Integer) o2;
        // composer.T receives bit 0 of changed and whether the low two bits differ from 2. On
        // false, the whole body is skipped and only composer.W runs.
        if (composer.T(changed & 1, (changed & 3) != 2)) {
            // The same 15 is used for both padding arguments and for the spacing passed to
            // t1.j_2.g.
            float padding = 15;
            l3.r_2 paddedModifier = t1.d_2.y(l3.o_2.a, padding, padding);
            t1.y_2 columnPolicy = t1.x_2.a(t1.j_2.g(padding), l3.c_2.m, composer, 6);
            int compositeHash = Long.hashCode(composer.T);
            x2.s1_2 locals = composer.m();
            l3.r_2 columnModifier = l3.a_2.c(paddedModifier, composer);
            l4.j_2.V.getClass();
            l4.h_2 nodeConstructor = l4.i_2.b;
            composer.g0();
            // composer.S chooses between creating the node with nodeConstructor through l and
            // going through q0. Both paths follow composer.g0, and the setters below run after
            // either one.
            if (composer.S) {
                composer.l(nodeConstructor);
            } else {
                composer.q0();
            }
            x2.j_2.B(columnPolicy, l4.i_2.f, composer);
            x2.j_2.B(locals, l4.i_2.e, composer);
            x2.j_2.m(composer, compositeHash, l4.i_2.g);
            x2.j_2.x(l4.i_2.h, composer);
            x2.j_2.B(columnModifier, l4.i_2.d, composer);
            boolean isPending = this.$isPending;
            long textColor = this.$textColor;
            long mutedColor = this.$mutedColor;
            // The contact row exists only when not pending. Each branch opens a different c0 key,
            // and the single q(false) after the if closes whichever one was opened.
            if (!isPending) {
                composer.c0(1373005268);
                String contactValue = this.$contactValue;
                String contact;
                if (StringsKt.isBlank(contactValue)) {
                    String fallbackContact = this.$fallbackContact;
                    contact = StringsKt.isBlank(fallbackContact) ? "Not added" : fallbackContact;
                } else {
                    contact = contactValue;
                }
                AppActions.ProfileFieldRow(contact, !StringsKt.isBlank(contactValue) ? "Mobile" : "Email", textColor,
                        mutedColor, false, null, composer, 0, 48);
            } else {
                composer.c0(597242792);
            }
            composer.q(false);
            String bio = this.$bio;
            // The row is passed whether bio was blank, together with onBioClick. The birthday and
            // location rows below follow the same pattern.
            AppActions.ProfileFieldRow(StringsKt.isBlank(bio) ? "Add bio, links, or a short status" : bio, "Bio",
                    textColor, mutedColor, StringsKt.isBlank(bio), this.$onBioClick, composer, 48, 0);
            String username = this.$username;
            String usernameText;
            // A null username shows "Choose username". Otherwise the text is "@" plus the name, so
            // "kai" becomes "@kai".
            if (username == null || (usernameText = "@".concat(username)) == null) {
                usernameText = "Choose username";
            }
            // Like the contact row, the username row gets false and a null callback, so it carries
            // no click handler from this class.
            AppActions.ProfileFieldRow(usernameText, "Username", textColor, mutedColor, false, null, composer, 48, 48);
            String birthday = this.$birthday;
            AppActions.ProfileFieldRow(StringsKt.isBlank(birthday) ? "Add birthday" : birthday, "Birthday", textColor,
                    mutedColor, StringsKt.isBlank(birthday), this.$onBirthdayClick, composer, 48, 0);
            String location = this.$location;
            AppActions.ProfileFieldRow(StringsKt.isBlank(location) ? "Add location" : location, "Location", textColor,
                    mutedColor, StringsKt.isBlank(location), this.$onLocationClick, composer, 48, 0);
            // Closes the column node opened before the rows. This call and composer.W are the two
            // ways invoke ends.
            composer.q(true);
        } else {
            composer.W();
        }
        return Unit.INSTANCE;
    }
}
