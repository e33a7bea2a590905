// Stand-in for the Lime engine's GameActivity, the activity the game runs in.
package org.haxe.lime;

import android.app.Activity;
import android.os.Bundle;

public class GameActivity extends Activity {

    private static GameActivity instance;

    /** The running activity, or null when none is. */
    public static GameActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }
}
