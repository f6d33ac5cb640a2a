// Stand-in for Google Analytics v2 (not served): keeps the dispatch period; nothing is dispatched.
package com.google.analytics.tracking.android;

public class GAServiceManager {

    private static GAServiceManager instance;
    public int dispatchPeriod;

    public static GAServiceManager getInstance() {
        if (instance == null) {
            instance = new GAServiceManager();
        }
        return instance;
    }

    public void setDispatchPeriod(int dispatchPeriodInSeconds) {
        dispatchPeriod = dispatchPeriodInSeconds;
    }
}
