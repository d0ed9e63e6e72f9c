package com.bridabex.subtemp.realm.interfaces;

/**
 * A stored entity that knows how it is deleted: it hands itself to the visitor's overload for its
 * own type, which removes it together with whatever that type's rules say goes with it.
 */
public interface DeleteRules {
    void delete(DeleteRulesVisitor visitor);
}
