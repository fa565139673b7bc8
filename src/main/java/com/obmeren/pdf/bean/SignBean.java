/*
 * Describes a page source with a list of sticker strings, plus layout fields (size, offset, matrix
 * and sticker map) that live only in memory. Parceling keeps only pageSrc and stickers. A bean
 * read back through SignBeanCreator therefore has width, height and offsets at 0, a new empty
 * stickerMap and a null matrix. equals and hashCode likewise use only pageSrc and stickers.
 */
package com.obmeren.pdf.bean;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import android.graphics.Matrix;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;


public final class SignBean implements Parcelable {
  public static final SignBeanCreator CREATOR = new SignBeanCreator();

  public String pageSrc;

  public final List<String> stickers;

  public int width;

  public int height;

  public int offsetX;

  public int offsetY;

  /**
   * A new empty map is created by every construction, and it is left out of the parcel, equals and
   * hashCode.
   */
  public final LinkedHashMap stickerMap;

  public Matrix matrix;

  public SignBean(String pageSrc) {
    this(pageSrc, new ArrayList<>());
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    Intrinsics.checkNotNullParameter(parcel, "parcel");
    parcel.writeString(this.pageSrc);
    // The list is written as a String array, and createFromParcel reads it back with
    // createStringArray.
    parcel.writeStringArray(this.stickers.toArray(new String[0]));
  }

  public SignBean(String pageSrc, List<String> stickers) {
    Intrinsics.checkNotNullParameter(stickers, "stickers");
    this.pageSrc = pageSrc;
    this.stickers = stickers;
    this.stickerMap = new LinkedHashMap();
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof SignBean)) {
      return false;
    }
    SignBean bean = (SignBean) other;
    if (!Intrinsics.areEqual(this.pageSrc, bean.pageSrc)) {
      return false;
    } else {
      return Intrinsics.areEqual(this.stickers, bean.stickers);
    }
  }

  @Override
  public final int hashCode() {
    // The constructor checks stickers for null, so only pageSrc needs a null guard here.
    return (this.pageSrc == null ? 0 : this.pageSrc.hashCode()) * 31 + this.stickers.hashCode();
  }

  @Override
  public final String toString() {
    return "SignBean(pageSrc=" + this.pageSrc + ", stickers=" + this.stickers + ')';
  }

  public static final class SignBeanCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");

      String[] stickers;
      // A null array from the parcel becomes an empty ArrayList. Otherwise ArraysKt.asList wraps
      // the array in a fixed-size list, so add or remove on a parceled bean's stickers will fail.
      return new SignBean(parcel.readString(), (stickers = parcel.createStringArray()) != null ? ArraysKt.asList(stickers) : new ArrayList<>());
    }

    @Override
    public final Object[] newArray(int size) {
      return new SignBean[size];
    }
  }
}
