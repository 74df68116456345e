// Stand-in for Fresco's SoLoader (com.facebook.soloader): native libraries can't be loaded
// here, so init has nothing to do. Only the member the code calls.
package com.facebook.soloader;

import android.content.Context;

import java.io.IOException;

public class SoLoader {

    public static void init(Context context, int flags) throws IOException {
    }
}
