// Stand-in for the kotlin-android-extensions plugin's view lookup on a fragment (the compiler plugin does not run
// from Maven): null once the fragment has no view. Written in Java so that the synthetic properties have the
// plugin's platform types, which the code reads both with . and with ?.
package kotlinx.android.synthetic;

import android.view.View;

import androidx.fragment.app.Fragment;

public final class FragmentViews {
    private FragmentViews() {
    }

    public static <T extends View> T find(Fragment fragment, int id) {
        View view = fragment.getView();
        return view == null ? null : view.<T>findViewById(id);
    }
}
