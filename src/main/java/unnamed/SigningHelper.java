/*
 * Static one-line pass-throughs to the platform signing and version-code APIs on SigningInfo,
 * PackageInfo and PackageManager, each returning the platform result unchanged. These platform
 * methods exist only from API level 28, so callers must check the SDK level first.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

public final class SigningHelper {
   public static boolean hasMultipleSigners(SigningInfo info) {
      return info.hasMultipleSigners();
   }

   public static Signature[] getApkContentsSigners(SigningInfo info) {
      return info.getApkContentsSigners();
   }

   public static long getLongVersionCode(PackageInfo info) {
      return info.getLongVersionCode();
   }

   public static Signature[] getSigningCertificateHistory(SigningInfo info) {
      return info.getSigningCertificateHistory();
   }

   public static boolean hasSigningCertificate(PackageManager pm, String packageName, byte[] cert, int type) {
      return pm.hasSigningCertificate(packageName, cert, type);
   }
}
