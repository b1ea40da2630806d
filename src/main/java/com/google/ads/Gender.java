/*
 * Gender values UNKNOWN, MALE and FEMALE, carried by MediationUserData.
 */
package com.google.ads;

public enum Gender {
    UNKNOWN,

    MALE,

    FEMALE
}
