package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.lang.reflect.Method;

/**
 * A framework-preference screen hosted in an androidx Fragment: onCreate makes the
 * PreferenceManager (subclasses inflate and attach their screen into it), onCreateView gives a
 * vertical layout holding the android.R.id.list ListView, and the screen is bound to that list
 * once both exist (directly when the view is created, or through refreshHandler message 1).
 */
public abstract class BasePreferenceFragment extends Fragment {
    private static final int FIRST_REQUEST_CODE = 100;
    private static final int MSG_BIND_PREFERENCES = 1;

    public PreferenceManager preferenceManager;
    public AdapterView adapterView;
    public boolean preferencesLoaded;
    public boolean useHandler;
    public final Handler refreshHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_BIND_PREFERENCES) {
                bindPreferences();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferenceManager = new PreferenceManager(requireActivity(), FIRST_REQUEST_CODE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        ListView listView = new ListView(inflater.getContext());
        listView.setId(android.R.id.list);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapterView = view.findViewById(android.R.id.list);
        adapterView.setOnKeyListener(new PreferenceKeyListener(this));
        useHandler = true;
        if (preferencesLoaded) {
            bindPreferences();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        callManager("dispatchActivityStop");
    }

    @Override
    public void onDestroyView() {
        adapterView = null;
        useHandler = false;
        refreshHandler.removeMessages(MSG_BIND_PREFERENCES);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        callManager("dispatchActivityDestroy");
    }

    public PreferenceScreen getPreferenceScreen() {
        return (PreferenceScreen) callManager("getPreferenceScreen");
    }

    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
        return false;
    }

    /** Calls one of PreferenceManager's non-public no-argument methods; a failure gives null. */
    private Object callManager(String name) {
        try {
            Method method = PreferenceManager.class.getDeclaredMethod(name);
            method.setAccessible(true);
            return method.invoke(preferenceManager);
        } catch (Exception e) {
            return null;
        }
    }

    private void bindPreferences() {
        PreferenceScreen screen = getPreferenceScreen();
        if (screen != null && adapterView instanceof ListView) {
            screen.bind((ListView) adapterView);
        }
    }
}
