/*
 * Stand-in for the ad SDK's mediation extra parameters, which can't be had here.
 */
package com.google.ads.mediation;

public interface MediationAdditionalParameters {
}
