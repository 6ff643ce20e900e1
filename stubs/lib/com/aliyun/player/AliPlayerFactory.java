// Stand-in for the Aliyun player (com.aliyun.player.AliPlayerFactory): makes players.
package com.aliyun.player;

import android.content.Context;

public class AliPlayerFactory {

    public static AliPlayer createAliPlayer(Context context) {
        return new AliPlayer();
    }
}
