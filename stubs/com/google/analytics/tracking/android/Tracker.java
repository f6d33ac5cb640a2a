// Stand-in for Google Analytics v2 (not served): a tracker that records each hit in sent instead of
// sending it.
package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.List;

public class Tracker {

    public final String trackingId;
    public final List<String> sent = new ArrayList<String>();
    public String appName;
    public double sampleRate = 100.0;
    public boolean closed;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setSampleRate(double sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void sendView(String screenName) {
        sent.add("view:" + screenName);
    }

    /**
     * Each hit is one string, a null label or value written as null, e.g. event:ui/tap/null/null.
     */
    public void sendEvent(String category, String action, String label, Long value) {
        sent.add("event:" + category + "/" + action + "/" + label + "/" + value);
    }

    public void sendTiming(String category, long intervalInMilliseconds, String name, String label) {
        sent.add("timing:" + category + "/" + intervalInMilliseconds + "/" + name + "/" + label);
    }

    public void close() {
        closed = true;
    }
}
