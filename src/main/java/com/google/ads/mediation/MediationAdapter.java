/*
 * Adapter contract that reports the runtime Class objects of its additional-parameter and
 * server-parameter types.
 */
package com.google.ads.mediation;

@Deprecated
public interface MediationAdapter<ADDITIONAL_PARAMETERS, SERVER_PARAMETERS extends MediationServerParameters> {
    Class<ADDITIONAL_PARAMETERS> getAdditionalParametersType();

    Class<SERVER_PARAMETERS> getServerParametersType();
}
