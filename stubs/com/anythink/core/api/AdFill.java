/*
 * Not part of TopOn's SDK: the stand-in's own switch for what the unreachable ad network
 * answers. With no fill set, every load fails with no fill; a test or the launcher sets one.
 */
package com.anythink.core.api;

public class AdFill {
    private static AdFill current;
    final double ecpm;
    final int networkFirmId;
    private final boolean watchToEnd;

    private AdFill(double ecpm, int networkFirmId, boolean watchToEnd) {
        this.ecpm = ecpm;
        this.networkFirmId = networkFirmId;
        this.watchToEnd = watchToEnd;
    }

    public static synchronized void set(double ecpm, int networkFirmId, boolean watchToEnd) {
        current = new AdFill(ecpm, networkFirmId, watchToEnd);
    }

    public static synchronized void clear() {
        current = null;
    }

    /** The ad a load made now gets, or null for no fill. */
    public static synchronized AdFill current() {
        return current;
    }

    /** Whether the user now watches a rewarded video to its end. */
    public static synchronized boolean watchesToEnd() {
        return current != null && current.watchToEnd;
    }
}
