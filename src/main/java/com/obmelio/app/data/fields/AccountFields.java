package com.obmelio.app.data.fields;

/**
 * Field names of model2.UserAccount, for Realm queries (name() / toString() is the field name).
 */
public enum AccountFields {
    objectId,
    name,
    email,
    accountType,
    image
}
