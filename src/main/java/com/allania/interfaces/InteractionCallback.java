/*
 * Callback that receives a User through updateUserInteraction and returns nothing.
 */
package com.allania.interfaces;

import com.allania.db.entities.user.User;

public interface InteractionCallback {
    void updateUserInteraction(User user);
}
