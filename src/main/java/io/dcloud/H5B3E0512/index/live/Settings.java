package io.dcloud.H5B3E0512.index.live;

/**
 * Player settings of the live screen; PlayerActivity only declares a field of this type.
 */
public class Settings {
}
