package unnamed;

import android.app.Activity;
import android.content.Context;

public interface ModuleHost {

    public interface Provider extends ModuleLifecycle {

        public static final class Defaults {
            public static Integer[] values() {
                // The last value, 1000, stands apart from the run of 1 to 6.
                return new Integer[]{1, 2, 3, 4, 5, 6, 1000};
            }
        }

        AdAdapter createView(int i, Context context, AdOptionBase adOptionBase);

        AdOptionBase getConfig();

        void release();

        Integer[] getOptions();

        /**
         * priority selects which option subset is returned.
         */
        Integer[] getSupported(int priority);

        boolean shouldShow(Activity activity);

        /** Called once the provider's unit id is set at start-up; nothing to do by default. */
        default void onBind() {
        }
    }

    int getVersion();

    void onMessage(String str);
}
