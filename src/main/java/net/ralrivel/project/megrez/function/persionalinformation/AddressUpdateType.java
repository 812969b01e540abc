/*
 * Gson type token that parses the address-update response as a User and holds the listener that
 * created it.
 */
package net.ralrivel.project.megrez.function.persionalinformation;

import com.easemob.chatuidemo.domain.User;
import com.google.gson.reflect.TypeToken;

class AddressUpdateType extends TypeToken<User> {
    final AddressPickListener2 listener;

    AddressUpdateType(AddressPickListener2 addressPickListener2) {
        listener = addressPickListener2;

    }

}
