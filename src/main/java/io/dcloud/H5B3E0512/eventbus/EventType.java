/*
 * Holds shared integer codes that identify event types, such as WXLOGIN.
 */
package io.dcloud.H5B3E0512.eventbus;

public class EventType {
    public static int WXLOGIN = 1;
}
