/*
 * Wraps a Uri so it can act as a map or set key. Two keys are equal when their uris are equal,
 * including when both are null, and the hash matches that rule.
 */
package unnamed;

import android.net.Uri;

import com.google.android.gms.common.internal.Objects;

public final class UriKey {
   public final Uri uri;

   public UriKey(Uri uri) {
      this.uri = uri;
   }

   @Override
   public final boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else if (!(obj instanceof UriKey)) {
         return false;
      } else {
         UriKey k = (UriKey) obj;
         return Objects.equal(k.uri, this.uri);
      }
   }

   @Override
   public final int hashCode() {
      return Objects.hashCode(new Object[]{this.uri});
   }
}
