/*
 * Holds one string key and its Value as an Entry, fixed at construction.
 */
package com.teltario.fjsh.update;

import entry.Entry;

import value.Value;

public final class UpdateItem implements Entry {
    public final String key;
    public final Value value;

    public UpdateItem(String key, Value value) {
        this.key = key;
        this.value = value;
    }
}
