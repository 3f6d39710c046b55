/*
 * Starts the network fetch of an MREC ad from a url. loadAdWithUrl narrows the generic params and
 * callback to their MREC types and bundles them with this adapter into an MrecLoadCallback. It
 * then hands an IabRequest to the shared NetworkManager instance, which reports back through that
 * callback.
 */
package com.appodeal.ads.adapters.iab.mraid.mrec;

import android.content.Context;

import com.appodeal.ads.adapters.iab.mraid.unified.MraidAdParams;
import com.appodeal.ads.adapters.iab.mraid.unified.MraidMrecAdapter;
import com.appodeal.ads.adapters.iab.unified.IabRequest;
import com.appodeal.ads.adapters.iab.unified.MraidRequestWrapper;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;
import com.appodeal.ads.unified.UnifiedMrecCallback;
import com.appodeal.ads.unified.UnifiedMrecParams;
import com.appodeal.ads.utils.NetworkManager;

public final class MrecAdapter extends MraidMrecAdapter {

    @Override
    public final void loadAdWithUrl(Context context, UnifiedAdParams unifiedAdParams, MraidAdParams adParams, UnifiedAdCallback callback, String url) {
        // These casts throw ClassCastException unless the caller passes MREC params and an MREC
        // callback.
        UnifiedMrecParams mrecParams = (UnifiedMrecParams) unifiedAdParams;
        UnifiedMrecCallback mrecCallback = (UnifiedMrecCallback) callback;
        MrecLoadCallback loadCallback = new MrecLoadCallback(this, mrecParams, mrecCallback);
        // The request goes out with the default request params.
        IabRequest request = new IabRequest<>(context, url, adParams.restrictedData, IabRequest.DEFAULT_REQUEST_PARAMS, new MraidRequestWrapper(adParams), loadCallback);
        NetworkManager.sInstance.execute(request);
    }
}
