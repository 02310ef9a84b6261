/*
 * Contract for composing identity card images from an IdentityCard, with a setter for the
 * CompoundResultListener and a releaseResources cleanup call.
 */
package com.drarato.identity.service;

import com.drarato.identity.compund.entity.IdentityCard;
import com.drarato.identity.listener.CompoundResultListener;

public interface IdentityCompoundService {

    void setCompoundResultListener(CompoundResultListener compoundResultListener);

    void compoundIdentityImageBitmaps(IdentityCard identityCard);

    void compoundPortraitImageBitmap(IdentityCard identityCard);

    void compoundNationEmblemImageBitmap(IdentityCard identityCard);

    void compoundCombinationImageBitmap(IdentityCard identityCard);

    void releaseResources();
}
