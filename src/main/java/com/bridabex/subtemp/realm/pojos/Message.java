/*
 * A stored Realm type with no fields of its own; its only behaviour passes this to a
 * DeleteRulesVisitor.
 */
package com.bridabex.subtemp.realm.pojos;

import com.bridabex.subtemp.realm.interfaces.DeleteRules;
import com.bridabex.subtemp.realm.interfaces.DeleteRulesVisitor;
import io.realm.RealmObject;

/**
 * A stored message.
 */
public class Message extends RealmObject implements DeleteRules {

    @Override
    public void delete(DeleteRulesVisitor visitor) {
        visitor.delete(this);
    }
}
