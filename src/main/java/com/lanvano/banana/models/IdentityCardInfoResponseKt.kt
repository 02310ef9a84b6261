/*
 * Converts IdentityCardInfo into the library's IdentityCard, passing its ten fields positionally.
 */
package com.lanvano.banana.models

import com.drarato.identity.compund.entity.IdentityCard

/**
 * The arguments are matched by position, so reordering either class's parameters would silently
 * swap String fields.
 */
fun IdentityCardInfo.toIdentityCard() =
    IdentityCard(
        name,
        sex,
        nation,
        birthDate,
        address,
        idnum,
        signingOrganization,
        beginTime,
        endTime,
        picture,
    )
