/*
 * Gives IabRequest its ResponseWrapper for MRAID ads: wrap copies the starting ad object with the
 * fetched body as its markup and keeps its width, height and every other field, so the result
 * differs from adParams only in html.
 */
package com.appodeal.ads.adapters.iab.unified;

import com.appodeal.ads.adapters.iab.mraid.unified.MraidAdParams;

/**
 * Makes the ad object of a url load: the fetched body as its markup, the rest copied from the ad
 * object that the load started with.
 */
public final class MraidRequestWrapper implements IabRequest.ResponseWrapper<MraidAdParams> {

    public final MraidAdParams adParams;

    public MraidRequestWrapper(MraidAdParams adParams) {
        this.adParams = adParams;
    }

    @Override
    public MraidAdParams wrap(String response) {
        return adParams.copy(response, adParams.width, adParams.height);
    }
}
