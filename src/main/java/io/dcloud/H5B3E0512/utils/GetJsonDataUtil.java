/*
 * Reads a text file from the app's assets into one String, for example a JSON file for later
 * parsing.
 */
package io.dcloud.H5B3E0512.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class GetJsonDataUtil {

    /**     context 上下文
     *      fileName 从assets 目录下查找json 文件的名字
     */
    public static String getJson(Context context, String fileName  ) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(assetManager.open(fileName)))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line terminators, so the lines are joined with no newline between
                // them. This is harmless for JSON but changes multi-line text.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // If the asset is missing or reading fails, whatever was read so far is returned,
            // which may be an empty string.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

}
