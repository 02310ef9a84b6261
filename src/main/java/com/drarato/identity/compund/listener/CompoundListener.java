/*
 * Callbacks for a compound operation's start, resulting IdentityCard, or error message.
 */
package com.drarato.identity.compund.listener;

import com.drarato.identity.compund.entity.IdentityCard;

public interface CompoundListener {

    void onStart();

    void onSuccess(IdentityCard card);

    void onFailed(String error);
}
