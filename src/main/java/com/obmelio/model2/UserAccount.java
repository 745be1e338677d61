/*
 * Holds a user's objectId, name, email, accountType and image as five Realm-stored strings. Each
 * public getter and setter forwards to a realmGet$ or realmSet$ method, and only that method reads
 * or writes the field.
 */
package com.obmelio.model2;

import io.realm.RealmObject;
import io.realm.UserAccountRealmProxyInterface;

/**
 * All five fields start null and nothing checks their format, so email and accountType are stored
 * exactly as given. accountType is a String, not the AuthProvider enum, and nothing in this class
 * converts between the two.
 */
public class UserAccount extends RealmObject implements UserAccountRealmProxyInterface {

    // User Account Objects
    private String objectId, name, email, accountType, image;

    // User Account Constructor
    public UserAccount() {
    }

    // User Account Getter Methods
    public String getAccountType() {
        return realmGet$accountType();
    }

    public String getEmail() {
        return realmGet$email();
    }

    public String getImage() {
        return realmGet$image();
    }

    public String getName() {
        return realmGet$name();
    }

    public String getObjectId() {
        return realmGet$objectId();
    }

    // User Account Setter Methods
    public void setAccountType(String accountType) {
        realmSet$accountType(accountType);
    }

    public void setEmail(String email) {
        realmSet$email(email);
    }

    public void setImage(String image) {
        realmSet$image(image);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setObjectId(String objectId) {
        realmSet$objectId(objectId);
    }

    /**
     * Only these realmGet$/realmSet$ methods touch the fields, so a managed proxy that overrides
     * them sees every read and write made through the public accessors.
     */
    @Override
    public String realmGet$accountType() {
        return this.accountType;
    }

    public void realmSet$accountType(String accountType) {
        this.accountType = accountType;
    }

    @Override
    public String realmGet$email() {
        return this.email;
    }

    public void realmSet$email(String email) {
        this.email = email;
    }

    @Override
    public String realmGet$image() {
        return this.image;
    }

    public void realmSet$image(String image) {
        this.image = image;
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$objectId() {
        return this.objectId;
    }

    /**
     * objectId is stored as an ordinary string; nothing here makes it unique or non-null.
     */
    public void realmSet$objectId(String objectId) {
        this.objectId = objectId;
    }
}
