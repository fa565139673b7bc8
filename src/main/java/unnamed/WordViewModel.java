/*
 * View model that keeps the application, the shared word engine and a live search query;
 * engineState starts as null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.lanredex.wordengine.WordEngine;
import com.lanredex.wordengine.interfaces.IWordEngine;

public final class WordViewModel extends AndroidViewModel {

    public final Application application;

    public final IWordEngine wordEngine;
    /**
     * Has no value until something sets a query.
     */
    public final MutableLiveData<String> searchQuery = new MutableLiveData<String>();
    public ExportResult engineState;

    public WordViewModel(Application app) {
        super(app);
        Intrinsics.checkNotNullParameter(app, "app");
        this.application = app;
        // The engine is fetched once here and kept for the view model's lifetime.
        this.wordEngine = WordEngine.Companion.getInstance();
    }
}
