// Stand-in for JPush (cn.jpush.android.api.JPushInterface): contacts no push service; init makes a
// registration id once, and the tags are kept in local preferences.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class JPushInterface {

    private static final String PREFS = "jpush_local";
    private static final String KEY_ID = "registration_id";
    private static final String KEY_TAGS = "tags";

    public static void init(Context context) {
        SharedPreferences prefs = prefs(context);
        if (!prefs.contains(KEY_ID)) {
            prefs.edit().putString(KEY_ID, UUID.randomUUID().toString().replace("-", "")).apply();
        }
    }

    public static String getRegistrationID(Context context) {
        return prefs(context).getString(KEY_ID, "");
    }

    /**
     * The sequence is ignored, and no result reaches a JPushMessageReceiver. In JPush, tag calls
     * are asynchronous and report their outcome with this sequence.
     */
    public static void addTags(Context context, int sequence, Set<String> tags) {
        Set<String> all = new HashSet<>(prefs(context).getStringSet(KEY_TAGS, new HashSet<>()));
        all.addAll(tags);
        prefs(context).edit().putStringSet(KEY_TAGS, all).apply();
    }

    public static void deleteTags(Context context, int sequence, Set<String> tags) {
        Set<String> all = new HashSet<>(prefs(context).getStringSet(KEY_TAGS, new HashSet<>()));
        all.removeAll(tags);
        prefs(context).edit().putStringSet(KEY_TAGS, all).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
