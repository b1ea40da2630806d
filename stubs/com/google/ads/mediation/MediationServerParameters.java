/*
 * Stand-in for the ad SDK's mediation server parameters, which can't be had here.
 */
package com.google.ads.mediation;

public interface MediationServerParameters {
}
