// Stand-in for the Lime engine's HaxeObject, the way back into the game's Haxe code. This one only
// logs the call; the game overrides call to receive it.
package org.haxe.lime;

import android.util.Log;

public class HaxeObject {

    public Object call(String function, Object[] args) {
        Log.i("HaxeObject", "call " + function);
        return null;
    }
}
