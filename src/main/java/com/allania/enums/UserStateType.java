/*
 * The two kinds of user state, skills and conditions, each with the parameter name used for it.
 */
package com.allania.enums;

public enum UserStateType {
    SKILL("skills"),
    CONDITION("conditions");

    final String mParameter;

    UserStateType(String parameter) {
        mParameter = parameter;
    }

    public String getParameter() {
        return mParameter;
    }
}
