package com.google.ads.mediation;

/**
 * The interface for interstitial adapters in mediation ad requests
 */
@Deprecated
public interface MediationInterstitialAdapter<ADDITIONAL_PARAMETERS extends MediationAdditionalParameters, SERVER_PARAMETERS extends MediationServerParameters> extends MediationAdapter<ADDITIONAL_PARAMETERS, SERVER_PARAMETERS> {
}
