/*
 * Calls View matrix methods through a nested helper. On the first NoSuchMethodError it turns off
 * the matching flag, so later calls skip that method without notice. The three flags are static
 * and shared by every instance, and no method reports whether its call was skipped.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.view.View;

public class ViewMatrixCompat extends ViewUtilsBase {

   public static boolean animationMatrixAvailable = true;
   public static boolean localMatrixAvailable = true;
   public static boolean globalMatrixAvailable = true;

   @SuppressLint({"NewApi"})
   public void transformMatrixToGlobal(View v, Matrix m) {
      if(globalMatrixAvailable) {
         try {
            // When the View method is missing, the error is caught here and the flag cleared,
            // leaving m untouched.
            ViewMatrixImpl.transformMatrixToGlobal(v, m);
         } catch (NoSuchMethodError e) {
            globalMatrixAvailable = false;
         }
      }

   }

   @SuppressLint({"NewApi"})
   public void transformMatrixToLocal(View v, Matrix m) {
      if(localMatrixAvailable) {
         try {
            ViewMatrixImpl.transformMatrixToLocal(v, m);
         } catch (NoSuchMethodError e) {
            localMatrixAvailable = false;
         }
      }

   }

   /**
    * Once the flag is cleared, no later call reaches setAnimationMatrix, and the view's animation
    * matrix stays as it was.
    */
   @SuppressLint({"NewApi"})
   public void setAnimationMatrix(View v, Matrix matrix) {
      if(animationMatrixAvailable) {
         try {
            ViewMatrixImpl.setAnimationMatrix(v, matrix);
         } catch (NoSuchMethodError e) {
            animationMatrixAvailable = false;
         }
      }

   }

   /**
    * Holds only direct View calls, so the wrappers above can catch a missing method as
    * NoSuchMethodError.
    */
   public static final class ViewMatrixImpl {
      public static void transformMatrixToGlobal(View v, Matrix m) {
         v.transformMatrixToGlobal(m);
      }

      public static void transformMatrixToLocal(View v, Matrix m) {
         v.transformMatrixToLocal(m);
      }

      public static void setAnimationMatrix(View v, Matrix m) {
         v.setAnimationMatrix(m);
      }
   }
}
