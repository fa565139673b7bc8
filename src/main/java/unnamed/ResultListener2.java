/*
 * Handles the source the user picks when opening a file. Type 100 opens a history fragment. Type 0
 * builds a system content picker for the supported MIME types. Any other type uses the entity's
 * own intent after checking that its package is installed. Any intent it launches carries shared
 * extras and is wrapped in a jump activity, and an outcome code is then posted to the recycler
 * view.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.android.file.compat.ui.FileSelectorJumpActivity;
import com.zalratec.pdf.function.history.HistoryFragment;

public final class ResultListener2 implements FilePicker.Listener {
   public final OpenFileFragment owner;

   public ResultListener2(OpenFileFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onResult(ThirdPartyEntity entity) {
      OpenFileFragment fragment = this.owner;
      int type = entity.type;
      int mode;
      // The fragment's mode is passed on so the history screen can use it.
      if (type == 100) {
         HistoryFragment history = new HistoryFragment();
         Bundle args = new Bundle();
         args.putInt("siqangio_ivnew", fragment.mode);
         history.setArguments(args);
         FragmentExtensions.launchPdfFlow(fragment, history);
      } else {
         // These extras are added to every launched intent, including the temp directory path.
         Bundle extras = new Bundle();
         extras.putBoolean("ibkac_dkef", true);
         extras.putString("ibkcp_adf", OpenFileFragment.tempDirPath);
         FragmentActivity activity = fragment.getActivity();
         if (activity != null) {
            String[] mimeTypes = MimeTypes.mimeTypes;
            // 0: picker launched, 1: app not available, 2: no package name, 3: no intent
            int resultCode = 1;

            String packageName;
            // The loop runs at most once and serves as a block that can be left with break.
            // Breaking early keeps resultCode at 1 unless a case sets it to something else.
            while(true) {
               Intent intent;
               if (type != 0) {
                  packageName = entity.packageName;
                  if (packageName == null || packageName.length() == 0) {
                     resultCode = 2;
                     break;
                  }

                  if (packageName.length() == 0) {
                     break;
                  }

                  // An uninstalled package makes getPackageInfo throw, which leaves resultCode at
                  // 1.
                  try {
                     activity.getPackageManager().getPackageInfo(packageName, 0);
                  } catch (Exception e) {
                     break;
                  }

                  intent = entity.intent;
               } else {
                  intent = new Intent("android.intent.action.GET_CONTENT");
                  intent.addCategory("android.intent.category.OPENABLE");
                  intent.setType("*/*");
                  intent.putExtra("android.intent.extra.MIME_TYPES", mimeTypes);
               }

               if (intent != null) {
                  intent.putExtras(extras);
               }

               // For a non-zero type a null entity intent gives code 3. Otherwise the real intent
               // travels as an extra of the jump activity.
               if (intent != null) {
                  Intent jumpIntent = new Intent(activity, FileSelectorJumpActivity.class);
                  jumpIntent.putExtra("ikti_dkfkekf", intent);
                  activity.startActivity(jumpIntent);
                  resultCode = 0;
               } else {
                  resultCode = 3;
               }
               break;
            }

            // The code is posted only when there is an activity. An unset recycler view throws
            // from the lateinit check.
            View recyclerView = fragment.recyclerView;
            if (recyclerView != null) {
               recyclerView.post(new ViewRunnable2(resultCode));
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("recyclerView");

               throw null;
            }
         }
      }
   }
}
