/*
 * A single Function0 that computes one of eight values depending on kind: a BaseFragment$1
 * instance, a preference write, view lookups on several screens, or a non-null list. The target is
 * cast to the type that the chosen case expects, so kind and target must match when the object is
 * built, or a ClassCastException follows. Any kind outside 0 to 6 falls through to the SplashView
 * lookup.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obmeren.pdf.function.folder.FolderIndicator;
import com.obmeren.pdf.function.gallery.GalleryActivity;
import com.obmeren.pdf.function.history.FileOperateView;
import com.obmeren.pdf.ui.CaptureFragment;
import com.obmeren.pdf.ui.widget.MediaView;
import com.obmeren.pdf.ui.widget.PrizeWheelLayout;
import com.obmeren.pdf.ui.widget.SplashAnimView;
import com.obmeren.pdf.ui.widget.SplashView;

import java.util.ArrayList;
import java.util.List;

// Shared body of several lambdas; kind selects which one runs
public final class IconLargeInitializer implements Function0 {
    public final int kind;
    public final Object target;

    public IconLargeInitializer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object target = this.target;
        // Every case except 4 null-checks its cast target before using it; case 4 accepts a null
        // target on purpose.
        switch(this.kind) {
            case 0:
                {
                    BaseFragment fragment = (BaseFragment) target;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // Builds a new BaseFragment$1 around the fragment on each call, so repeated
                    // calls give distinct instances.
                    return new BaseFragment$1(fragment);
                }
            case 1:
                {
                    float ratio = CaptureFragment.DEFAULT_RATIO;
                    Intrinsics.checkNotNullParameter((UseGuideDialog) target, "$this_apply");
                    // Writes true under the given key in the PrefCommon store. apply() persists
                    // asynchronously, and the case yields Unit because it has no value to return.
                    SharedPreferences.Editor editor_var = SharedPrefsManager.INSTANCE.castSp("PrefCommon").edit();
                    Intrinsics.checkNotNullExpressionValue(editor_var, "sharedPreferences.edit()");
                    editor_var.putBoolean("sdasda_sadasdsa", true).apply();
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    int mode = FileOperateView.DEFAULT_MODE;
                    View view = (FileOperateView) target;
                    Intrinsics.checkNotNullParameter(view, "this$0");
                    // findViewById searches only this view's subtree and returns null if the id is
                    // absent there.
                    return (FolderIndicator) view.findViewById(pdf.document.scanner.pro.R.id.folder_indicator);
                }
            case 3:
                {
                    int position = GalleryActivity.DEFAULT_POSITION;
                    AppCompatActivity activity = (GalleryActivity) target;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // Looks up the back button in the activity's content view; the result is
                    // returned without a cast.
                    return activity.findViewById(pdf.document.scanner.pro.R.id.btn_back);
                }
            case 4:
                {
                    List list = (List) target;
                    // A null list becomes a new empty ArrayList, so callers always get a list; a
                    // non-null list is returned as the same instance, not a copy.
                    return list == null ? new ArrayList<>() : list;
                }
            case 5:
                {
                    int index = PrizeWheelLayout.DEFAULT_INDEX;
                    View view = (PrizeWheelLayout) target;
                    Intrinsics.checkNotNullParameter(view, "this$0");
                    // Returns the TextView with this id inside the wheel layout, or null if it is
                    // not in that subtree.
                    return (TextView) view.findViewById(pdf.document.scanner.pro.R.id.users_remind2);
                }
            case 6:
                {
                    int state = SplashAnimView.DEFAULT_STATE;
                    View view = (SplashAnimView) target;
                    Intrinsics.checkNotNullParameter(view, "this$0");
                    return (MediaView) view.findViewById(pdf.document.scanner.pro.R.id.video_view_2);
                }
            default:
                {
                    // Handles kind 7 and also any other value, including negative ones.
                    int value = SplashView.INITIAL_VALUE;
                    View view = (SplashView) target;
                    Intrinsics.checkNotNullParameter(view, "this$0");
                    return (ImageView) view.findViewById(pdf.document.scanner.pro.R.id.icon_large);
                }
        }
    }
}
