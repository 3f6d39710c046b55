/*
 * Carries one ad's load data through the adapter as an immutable value. Every field is final and
 * set once by the constructor, so any change means building a new object. copy keeps every field
 * but the markup and size, which lets a url load swap in the fetched body while its ids, tracking
 * and renderer options stay the same.
 */
package com.appodeal.ads.adapters.iab.mraid.unified;

import com.appodeal.ads.RestrictedData;

/**
 * The ad object that the core hands to load: the ad's markup, or the url to fetch it from, with
 * its size, click and tracking data and the renderer's options.
 */
public final class MraidAdParams {

    public final RestrictedData restrictedData;
    public final String adId;
    public final String campaignId;
    /**
     * Null when the ad comes from url. MraidRequestWrapper later fills it with the fetched body.
     */
    public final String html;
    public final String url;
    public final String extra;
    /**
     * The click's timeout, in milliseconds.
     */
    public final long timeout;
    public final boolean isTest;
    public final boolean isMuted;
    /**
     * width and height travel with the ad object, and the url path keeps them unchanged through
     * copy.
     */
    public final int width;
    public final int height;
    public final String trackingId;
    public final String baseUrl;
    public final boolean fullLoad;
    public final boolean isTag;
    public final String pageFinishedScript;
    /**
     * Seconds before a fullscreen ad can be closed.
     */
    public final int closeTime;

    public MraidAdParams(RestrictedData restrictedData, String adId, String campaignId, String html, String url,
                         String extra, long timeout, boolean isTest, boolean isMuted, int width, int height,
                         String trackingId, String baseUrl, boolean fullLoad, boolean isTag,
                         String pageFinishedScript, int closeTime) {
        this.restrictedData = restrictedData;
        this.adId = adId;
        this.campaignId = campaignId;
        this.html = html;
        this.url = url;
        this.extra = extra;
        this.timeout = timeout;
        this.isTest = isTest;
        this.isMuted = isMuted;
        this.width = width;
        this.height = height;
        this.trackingId = trackingId;
        this.baseUrl = baseUrl;
        this.fullLoad = fullLoad;
        this.isTag = isTag;
        this.pageFinishedScript = pageFinishedScript;
        this.closeTime = closeTime;
    }

    /**
     * A copy with the given markup and size; every other field is kept.
     */
    public MraidAdParams copy(String html, int width, int height) {
        // The argument order must match the constructor exactly: many neighbouring parameters
        // share a type (String, boolean, int), so a swapped pair would still compile and pass
        // silently.
        return new MraidAdParams(restrictedData, adId, campaignId, html, url, extra, timeout, isTest, isMuted,
                width, height, trackingId, baseUrl, fullLoad, isTag, pageFinishedScript, closeTime);
    }
}
