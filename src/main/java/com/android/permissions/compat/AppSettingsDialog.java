/*
 * Carries a dialog's settings (request code, texts, flags, theme, size and version) through a
 * Parcel so they can travel between Android components. CREATOR rebuilds an instance through the
 * Parcel constructor, and writeToParcel must write the fields in exactly the order that
 * constructor reads them. The context is not written, so a rebuilt instance has a null context
 * until one is assigned.
 */
package com.android.permissions.compat;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.CheckBox;

import unnamed.PermissionItem;

public final class AppSettingsDialog implements Parcelable {
    /**
     * Android requires this static CREATOR to unparcel the class; createFromParcel throws on a
     * null parcel before reading anything.
     */
    public static final Parcelable.Creator<AppSettingsDialog> CREATOR = new Parcelable.Creator<AppSettingsDialog>() {
        @Override
        public final AppSettingsDialog createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new AppSettingsDialog(parcel);
        }

        @Override
        public final AppSettingsDialog[] newArray(int size) {
            return new AppSettingsDialog[size];
        }
    };
    /**
     * Not parcelled, unlike the other fields.
     */
    public Context context;
    public final int requestCode;
    public final String title;
    public final String rationale;
    public final String positiveButtonText;
    public final String negativeButtonText;
    public final int flags;
    public final int themeResId;
    /**
     * Width and height are mutable after construction, but both are still parcelled.
     */
    public int dialogWidth;
    public int dialogHeight;
    public final int version;

    public interface ItemClickListener {
        void onItemClick(PermissionItem item, CheckBox checkBox);
    }

    /**
     * Field order here must match writeToParcel one for one; swapping two reads would load each
     * value into the wrong field.
     */
    public AppSettingsDialog(Parcel parcel) {
        requestCode = parcel.readInt();
        title = parcel.readString();
        rationale = parcel.readString();
        positiveButtonText = parcel.readString();
        negativeButtonText = parcel.readString();
        flags = parcel.readInt();
        themeResId = parcel.readInt();
        dialogWidth = parcel.readInt();
        dialogHeight = parcel.readInt();
        // version comes last, so a parcel written without it reads as 0.
        version = parcel.readInt();
    }

    @Override
    public final int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeInt(requestCode);
        parcel.writeString(title);
        parcel.writeString(rationale);
        parcel.writeString(positiveButtonText);
        parcel.writeString(negativeButtonText);
        parcel.writeInt(this.flags);
        parcel.writeInt(themeResId);
        parcel.writeInt(dialogWidth);
        parcel.writeInt(dialogHeight);
        parcel.writeInt(version);
    }
}
