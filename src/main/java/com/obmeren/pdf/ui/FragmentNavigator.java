package com.obmeren.pdf.ui;

import androidx.fragment.app.Fragment;

public interface FragmentNavigator {
    void navigate(Fragment fragment, String str, boolean z);

    final class DefaultImpls {
        /**
         * The tag argument is always passed as null here.
         */
        public static void navigate$default(FragmentNavigator navigator, Fragment fragment, boolean z, int i) {
            // Mask bit 4 set: the boolean argument was omitted and defaults to true
            if ((i & 4) != 0) {
                z = true;
            }
            navigator.navigate(fragment, null, z);
        }
    }
}
