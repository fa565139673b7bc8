/*
 * Holds an edit record made of two source strings plus a SignBean, and moves it between Android
 * components through a Parcel. writeToParcel writes originalSrc, cropSrc and displayDatas in that
 * order, and EditBeanCreator reads them back in the same order, so both sides must change
 * together. equals and hashCode compare all three fields and allow any of them to be null.
 */
package com.obmeren.pdf.bean;

import kotlin.jvm.internal.Intrinsics;
import android.os.Parcel;
import android.os.Parcelable;


public final class EditBean implements Parcelable {
  public static final EditBeanCreator CREATOR = new EditBeanCreator();

  public String originalSrc;

  public String cropSrc;

  public final SignBean displayDatas;

  public EditBean(String originalSrc, String cropSrc, SignBean displayDatas) {
    this.originalSrc = originalSrc;
    this.cropSrc = cropSrc;
    this.displayDatas = displayDatas;
  }

  @Override
  public final String toString() {
    return "EditBean(originalSrc=" + this.originalSrc + ", cropSrc=" + this.cropSrc + ", displayDatas=" + this.displayDatas + ')';
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    Intrinsics.checkNotNullParameter(parcel, "parcel");
    // The write order here must match the read order in EditBeanCreator.createFromParcel: two
    // strings first, then the parcelable.
    parcel.writeString(this.originalSrc);
    parcel.writeString(this.cropSrc);
    parcel.writeParcelable(this.displayDatas, flags);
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
    if (!(other instanceof EditBean)) {
      return false;
    }
    EditBean bean = (EditBean) other;
    if (!Intrinsics.areEqual(this.originalSrc, bean.originalSrc)) {
      return false;
    } else if (!Intrinsics.areEqual(this.cropSrc, bean.cropSrc)) {
      return false;
    } else {
      return Intrinsics.areEqual(this.displayDatas, bean.displayDatas);
    }
  }

  @Override
  public final int hashCode() {
    // Each null field contributes 0, so with all three fields null the result is (0*31+0)*31+0 =
    // 0.
    return ((this.originalSrc == null ? 0 : this.originalSrc.hashCode()) * 31 + (this.cropSrc == null ? 0 : this.cropSrc.hashCode())) * 31
        + (this.displayDatas == null ? 0 : this.displayDatas.hashCode());
  }

  public static final class EditBeanCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      // SignBean's class loader is passed so readParcelable can find SignBean's CREATOR. Java
      // evaluates the two readString calls left to right, which matches the order the strings were
      // written.
      return new EditBean(parcel.readString(), parcel.readString(), (SignBean) parcel.readParcelable(SignBean.class.getClassLoader()));
    }

    @Override
    public final Object[] newArray(int size) {
      return new EditBean[size];
    }
  }
}
