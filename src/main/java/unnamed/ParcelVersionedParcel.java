package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.versionedparcelable.VersionedParcel;

import java.lang.reflect.Method;

public final class ParcelVersionedParcel extends VersionedParcel {
    /**
     * Id of the field being written, or -1 before any; closeField does nothing while it is
     * negative.
     */
    public int currentField;
    public final int endPosition;
    /**
     * Id from the header read most recently, or -1 before the first readField.
     */
    public int fieldId;
    /**
     * Maps each written field id to the parcel offset of its header, where closeField later writes
     * the size.
     */
    public final SparseIntArray fieldPositions;
    public final Parcel parcel;
    /**
     * Read cursor: the offset of the next unread header.
     */
    public int position;
    public final String prefix;
    public final int startPosition;

    public ParcelVersionedParcel(Parcel parcel2) {
        // Covers the parcel from its current data position up to its data size, with an empty
        // prefix and three new maps.
        this(parcel2, parcel2.dataPosition(), parcel2.dataSize(), "", new ArrayMapStore(), new ArrayMapStore(), new ArrayMapStore());
    }

    // Writes the size of the field that is currently open back into its header
    public final void closeField() {
        // The size is counted from the header's start, so the header bytes are included: a header
        // at offset 100 with data ending at 140 gets size 40, and the data position is then
        // restored.
        int i = this.currentField;
        if (i >= 0) {
            int i2 = this.fieldPositions.get(i);
            Parcel parcel2 = this.parcel;
            int dataPosition = parcel2.dataPosition();
            parcel2.setDataPosition(i2);
            parcel2.writeInt(dataPosition - i2);
            parcel2.setDataPosition(dataPosition);
        }
    }

    @Override
    public final ParcelVersionedParcel createSubParcel() {
        Parcel parcel2 = this.parcel;
        int dataPosition = parcel2.dataPosition();
        int i = this.position;
        // If no field has been read yet, position still equals startPosition, so the sub-parcel
        // runs to this parcel's end; otherwise it ends at the next unread header.
        if (i == this.startPosition) {
            i = this.endPosition;
        }
        // The prefix grows by two spaces per level, and the inherited maps ต, ม and ษ are reused
        // rather than copied.
        return new ParcelVersionedParcel(parcel2, dataPosition, i, this.prefix + "  ", this.ต, this.ม, this.ษ);
    }

    // Skips forward over field headers until the requested field id is reached
    @Override
    public final boolean readField(int i) {
        int i2;
        while (true) {
            i2 = this.position;
            int i3 = this.endPosition;
            if (i2 >= i3) {
                break;
            } else if (this.fieldId == i) {
                return true;
            } else {
                // Ids are compared as decimal strings, and the search stops once the current id
                // sorts after the target: with current 9 and target 10, "9" sorts after "10", so
                // this returns false.
                if (String.valueOf(this.fieldId).compareTo(String.valueOf(i)) > 0) {
                    return false;
                }
                int i4 = this.position;
                Parcel parcel2 = this.parcel;
                // Reads the header at position, size first and then id; position advances by size,
                // and the parcel is left just past the id, at the field's data.
                parcel2.setDataPosition(i4);
                int readInt = parcel2.readInt();
                this.fieldId = parcel2.readInt();
                this.position += readInt;
            }
        }
        // Reached once the cursor passes endPosition; true only if the last header read carries
        // the requested id.
        if (this.fieldId == i) {
            return true;
        }
        return false;
    }

    @Override
    public final byte[] readByteArray() {
        Parcel parcel2 = this.parcel;
        int readInt = parcel2.readInt();
        // A negative length, which writeByteArray writes as -1 for null, reads back as null.
        if (readInt < 0) {
            return null;
        }
        byte[] bArr = new byte[readInt];
        parcel2.readByteArray(bArr);
        return bArr;
    }

    @Override
    public final CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.parcel);
    }

    @Override
    public final int readInt() {
        return this.parcel.readInt();
    }

    @Override
    public final <T extends Parcelable> T readParcelable() {
        // The stored Parcelable type is resolved with this class's class loader.
        return this.parcel.readParcelable(ParcelVersionedParcel.class.getClassLoader());
    }

    @Override
    public final String readString() {
        return this.parcel.readString();
    }

    @Override
    public final boolean readBoolean() {
        // Any nonzero int reads as true, which matches the 1 and 0 that writeBoolean writes.
        return this.parcel.readInt() != 0;
    }

    @Override
    public final void setOutputField(int i) {
        closeField();
        this.currentField = i;
        // Records where the header starts, then writes a placeholder size of 0 and the id;
        // closeField replaces the 0 later.
        this.fieldPositions.put(i, this.parcel.dataPosition());
        writeInt(0);
        writeInt(i);
    }

    @Override
    public final void writeBoolean(boolean z) {
        this.parcel.writeInt(z ? 1 : 0);
    }

    @Override
    public final void writeByteArray(byte[] bArr) {
        Parcel parcel2 = this.parcel;
        if (bArr != null) {
            parcel2.writeInt(bArr.length);
            parcel2.writeByteArray(bArr);
            return;
        }
        parcel2.writeInt(-1);
    }

    @Override
    public final void writeCharSequence(CharSequence charSequence) {
        TextUtils.writeToParcel(charSequence, this.parcel, 0);
    }

    @Override
    public final void writeInt(int i) {
        this.parcel.writeInt(i);
    }

    @Override
    public final void writeParcelable(Parcelable parcelable) {
        this.parcel.writeParcelable(parcelable, 0);
    }

    @Override
    public final void writeString(String str) {
        this.parcel.writeString(str);
    }

    public ParcelVersionedParcel(Parcel parcel2, int i, int i2, String str, ArrayMapStore<String, Method> arrayMapStore, ArrayMapStore<String, Method> arrayMapStore2, ArrayMapStore<String, Class> arrayMapStore3) {
        super(arrayMapStore, arrayMapStore2, arrayMapStore3);
        this.fieldPositions = new SparseIntArray();
        this.currentField = -1;
        this.fieldId = -1;
        this.parcel = parcel2;
        this.startPosition = i;
        this.endPosition = i2;
        this.position = i;
        this.prefix = str;
    }
}
