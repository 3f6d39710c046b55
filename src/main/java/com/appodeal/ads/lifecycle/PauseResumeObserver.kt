/*
 * Tracks the activity currently in the resumed state by registering one lifecycle listener with
 * the application, shared through the top-level pauseResumeObserverInstance. resumedActivity is
 * null until init runs and an activity resumes, and again between a pause and the next resume.
 */
package com.appodeal.ads.lifecycle

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

val pauseResumeObserverInstance = PauseResumeObserver()

/**
 * Keeps the application's resumed activity, for the loads that start without one.
 */
class PauseResumeObserver : Application.ActivityLifecycleCallbacks {

    var resumedActivity: Activity? = null
        private set
    private var application: Application? = null

    fun init(context: Context) {
        // The cast throws ClassCastException if the application context is not an Application.
        val application = context.applicationContext as Application
        // A repeated init with the same application returns early, so the callbacks are registered
        // once and do not fire twice.
        if (application === this.application) return
        application.registerActivityLifecycleCallbacks(this)
        this.application = application
    }

    override fun onActivityResumed(activity: Activity) {
        resumedActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {
        // Clears only when the paused activity is the stored one, so a late pause of an older
        // activity after a newer one resumed keeps the newer one.
        if (resumedActivity === activity) resumedActivity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
