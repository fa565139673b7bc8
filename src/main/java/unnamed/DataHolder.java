package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Objects handed to a screen by key, for values that are not put in the intent (the settings
 * dialog options under "extra_app_settings").
 */
public final class DataHolder {
    public static final Map<String, Object> data = new HashMap<>();
}
