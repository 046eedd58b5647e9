// Stand-in for the Cocos2d-x engine's bridge into JavaScript: there is no JS VM here, so each script is logged.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    /**
     * Only logs; Cocos2d-x evaluates the script.
     */
    public static void evalString(String value) {
        Log.d("Cocos2dxJavascriptJavaBridge", value);
    }
}
