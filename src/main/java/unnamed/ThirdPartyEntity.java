/*
 * Value object for a third-party entry, made of a type, a package name, label and icon resource
 * ids, and an intent. Equality and hashing compare all five fields with null-safe checks, and
 * toString lists them in the same order.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;

public final class ThirdPartyEntity {
   public final int type;
   public final String packageName;
   public final Integer labelResId;
   public final Integer iconResId;
   /**
    * Not final, so changing it after the object is placed in a hashed collection changes its hash.
    */
   public Intent intent;

   // Each set bit of defaultsMask replaces the matching optional argument with null
   public ThirdPartyEntity(int type, String packageName, Integer labelResId, Integer iconResId, Intent intent, int defaultsMask) {
      // Bit 1 is never tested, so type is always kept; for example, mask 6 nulls packageName and
      // labelResId.
      if((defaultsMask & 2) != 0) {
         packageName = null;
      }

      if((defaultsMask & 4) != 0) {
         labelResId = null;
      }

      if((defaultsMask & 8) != 0) {
         iconResId = null;
      }

      if((defaultsMask & 16) != 0) {
         intent = null;
      }

      this.type = type;
      this.packageName = packageName;
      this.labelResId = labelResId;
      this.iconResId = iconResId;
      this.intent = intent;
   }

   @Override
   public String toString() {
      return "ThirdpartEntity(type=" + this.type + ", packageName=" + this.packageName + ", labelResId=" + this.labelResId + ", iconResId=" + this.iconResId + ", intent=" + this.intent + ")";
   }

   @Override
   public int hashCode() {
      // Standard 31-multiplier hash, where a null field adds 0; type 2 with every other field null
      // gives 2·31⁴ = 1847042.
      int result = this.type * 31;
      String packageName = this.packageName;
      int withPackageName = (result + (packageName != null ? packageName.hashCode() : 0)) * 31;
      Integer labelResId = this.labelResId;
      int withLabel = (withPackageName + (labelResId != null ? labelResId.hashCode() : 0)) * 31;
      Integer iconResId = this.iconResId;
      int hash_code_iconResId = 0;
      Intent intent = this.intent;
      if(iconResId != null) {
         hash_code_iconResId = iconResId.hashCode();
      }

      int withIcon = (withLabel + hash_code_iconResId) * 31;
      int hash_code_intent = 0;
      if(intent != null) {
         hash_code_intent = intent.hashCode();
      }

      return withIcon + hash_code_intent;
   }

   @Override
   public boolean equals(Object other) {
      // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so entries with
      // the same type and all-null fields match.
      if(this == other) return true;
      if(other instanceof ThirdPartyEntity) {
         ThirdPartyEntity other_tpe = (ThirdPartyEntity)other;
         if(this.type == other_tpe.type && Intrinsics.areEqual(this.packageName, other_tpe.packageName) && Intrinsics.areEqual(this.labelResId, other_tpe.labelResId) && Intrinsics.areEqual(this.iconResId, other_tpe.iconResId) && Intrinsics.areEqual(this.intent, other_tpe.intent)) {
            return true;
         }
      }
      return false;
   }
}
