/*
 * Holds user targeting data in final fields that the constructor sets once without checks. Nulls
 * are therefore kept, and the keyword set is stored by reference, so later changes by the caller
 * show through.
 */
package com.google.ads.mediation;

import com.google.ads.Gender;

import java.util.Date;
import java.util.Set;

@Deprecated
public final class MediationUserData {
    private final Date birthday;
    private final Gender gender;
    private final Set<String> keywords;
    private final boolean childDirected;

    public MediationUserData(Date birthday, Gender gender, Set<String> keywords, boolean childDirected) {
        this.birthday = birthday;
        this.gender = gender;
        this.keywords = keywords;
        this.childDirected = childDirected;
    }
}
