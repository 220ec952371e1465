/*
 * Value kinds a user state can carry, each with its own key string.
 */
package com.allania.enums;

public enum UserStateValueType {
    BOOLEAN(""), TEXT("text"), DATE("date"), PHONES("contact");

    final String mKey;

    UserStateValueType(String key) {
        mKey = key;
    }

    public String getKey() {
        return mKey;
    }

}
