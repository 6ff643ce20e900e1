// Stand-in for the Aliyun player (com.aliyun.player.nativeclass.PlayerConfig): player settings.
package com.aliyun.player.nativeclass;

public class PlayerConfig {
    public int mMaxDelayTime = 5000;
}
