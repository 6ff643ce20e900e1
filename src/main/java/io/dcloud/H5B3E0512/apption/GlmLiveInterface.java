/*
 * Live-room endpoint URLs built by appending paths to LIVE. Each %s is filled in order:
 * String.format(getLiveRoom, 12) gives LIVE + "/getLiveRoom/12", and followOrCancelFollow and
 * isFollowed take two values.
 */
package io.dcloud.H5B3E0512.apption;

/**
 * Live-room API, under SERVER/glmLive. Replies are {"code":200,"data":...}. Constants with %s are
 * String.format patterns.
 */
public class GlmLiveInterface {

    public static final String LIVE = InterfaceConfig.SERVER + "/glmLive";

    public static final String getLiveRoomPageList = LIVE + "/getLiveRoomPageList";
    public static final String getLiveRoom = LIVE + "/getLiveRoom/%s";
    public static final String followOrCancelFollow = LIVE + "/followOrCancelFollow/%s/%s";
    public static final String isFollowed = LIVE + "/isFollowed/%s/%s";
    public static final String getOnLineLiveState = LIVE + "/getOnLineLiveState/%s";
    public static final String getBringGoods = LIVE + "/getBringGoods/%s";
}
