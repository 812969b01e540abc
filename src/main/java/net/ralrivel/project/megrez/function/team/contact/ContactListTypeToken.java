/*
 * Gives Gson a TypeToken for List<ContactEntity>, which ContactLoader passes in place of an entity
 * class so the contact response is typed as a list.
 */
package net.ralrivel.project.megrez.function.team.contact;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.ralrivel.project.megrez.entity.ContactEntity;

class ContactListTypeToken extends TypeToken<List<ContactEntity>> {

    final ContactLoader owner;

    ContactListTypeToken(ContactLoader owner) {
        this.owner = owner;
    }
}
