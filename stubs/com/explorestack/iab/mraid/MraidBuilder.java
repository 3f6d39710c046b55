package com.explorestack.iab.mraid;

import android.util.Log;

import com.explorestack.iab.CacheControl;

/**
 * Stand-in for the MRAID renderer (outside code, not served by a registry): the options that both
 * builders take. Each is logged; nothing is rendered with them.
 */
public abstract class MraidBuilder<BuilderType extends MraidBuilder<BuilderType>> {

    private final String tag;

    MraidBuilder(String tag) {
        this.tag = tag;
    }

    @SuppressWarnings("unchecked")
    BuilderType option(String option) {
        Log.d(tag, option);
        return (BuilderType) this;
    }

    public BuilderType setBaseUrl(String baseUrl) {
        return option("baseUrl=" + baseUrl);
    }

    public BuilderType setCacheControl(CacheControl cacheControl) {
        return option("cacheControl=" + cacheControl);
    }

    public BuilderType setIsTag(boolean isTag) {
        return option("isTag=" + isTag);
    }

    public BuilderType setPageFinishedScript(String script) {
        return option("pageFinishedScript=" + script);
    }
}
