/*
 * Makes the icons of overflow menu items show beside their titles by calling a non-public method
 * of the menu through reflection.
 */
package io.dcloud.H5B3E0512.utils;

import android.support.v7.app.AppCompatDelegate;
import android.view.Menu;
import android.view.Window;

import java.lang.reflect.Method;

public class MenuUtil {

    /** Makes the icons of the action bar's overflow menu show beside their titles. */
    public static void setOverflowIconVisible(int featureId, Menu menu) {
        // Works only for the two action-bar feature ids and for menus whose class is named
        // MenuBuilder; any other menu is left as it is.
        if ((featureId != Window.FEATURE_ACTION_BAR && featureId != AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR)
                || menu == null || !menu.getClass().getSimpleName().equals("MenuBuilder")) {
            return;
        }
        try {
            // Any failure in the reflection is only logged, and the menu keeps its default of
            // hiding the icons.
            Method method = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", Boolean.TYPE);
            method.setAccessible(true);
            method.invoke(menu, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
