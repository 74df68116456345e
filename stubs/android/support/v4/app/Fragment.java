// Stand-in for the pre-AndroidX support library's android.support.v4.app.Fragment, which the
// served ARouter 1.5.2 (not jetified here) names in an instanceof check when it builds a Fragment
// route: nothing in this build extends it, so the check is false instead of failing to load.
package android.support.v4.app;

import android.os.Bundle;

public class Fragment {

    public void setArguments(Bundle args) {
    }
}
