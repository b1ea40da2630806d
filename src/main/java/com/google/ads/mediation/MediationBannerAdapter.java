package com.google.ads.mediation;

import android.view.View;

/**
 * The interface for banner adapters in mediation ad requests
 */
@Deprecated
public interface MediationBannerAdapter<ADDITIONAL_PARAMETERS extends MediationAdditionalParameters, SERVER_PARAMETERS extends MediationServerParameters> extends MediationAdapter<ADDITIONAL_PARAMETERS, SERVER_PARAMETERS> {
    /**
     * The view that displays the loaded banner.
     */
    View getBannerView();
}
