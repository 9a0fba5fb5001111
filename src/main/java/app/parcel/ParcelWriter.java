package app.parcel;

import android.os.Parcel;
import android.util.SparseIntArray;

import state.WriteState;

/**
 * Writes fields as records of [size, id, payload] into a shared Parcel. Each record's size is
 * filled in only when the next field begins.
 */
public final class ParcelWriter extends ParcelWriterBase {

    public final SparseIntArray positions;
    public final Parcel parcel;
    public final int startPosition;
    public final int endPosition;

    public int lastFieldId = -1;
    public final String prefix;

    public int position;

    public int currentFieldId = -1;

    public ParcelWriter(Parcel parcel) {
        // Covers the parcel from its current data position to its current data size, with an empty
        // prefix and fresh states.
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new WriteState(), new WriteState(), new WriteState());
    }

    public ParcelWriter(Parcel parcel, int startPosition, int endPosition, String prefix, WriteState mark, WriteState target, WriteState description) {
        super(mark, target, description);
        this.positions = new SparseIntArray();
        this.parcel = parcel;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.position = startPosition;
        this.prefix = prefix;
    }

    @Override
    public final ParcelWriter createChild() {
        // A child starts at the parcel's current position. It ends at this writer's position, or
        // at the parent's end if this writer has not yet advanced.
        return new ParcelWriter(
            parcel,
            parcel.dataPosition(),
            position == startPosition ? endPosition : position,
            prefix + "  ",
            first,
            second,
            third
        );
    }

    // Walks the size/id headers forward until the requested id is reached or passed.
    @Override
    public final boolean hasValue(int fieldId) {
        // Each step reads the header at position and advances by its size. The last record's size
        // is still zero, so the walk ends there.
        while (true) {
            if (position >= endPosition) {
                break;
            }
            if (currentFieldId == fieldId) {
                return true;
            }
            if (currentFieldId > fieldId) {
                return false;
            }
            // The parcel is sought to position before each header read, since its data position is
            // shared with writes.
            parcel.setDataPosition(this.position);
            int size = parcel.readInt();
            currentFieldId = parcel.readInt();
            position += size;
            if (size == 0) {
                break;
            }
        }
        return currentFieldId == fieldId;
    }

    // Back-patches the size of the previous field, then writes a placeholder size and the new id.
    @Override
    public final void beginField(int fieldId) {
        // Skipped for the first field because lastFieldId starts at -1. A negative field id would
        // also skip the back-patch.
        if (lastFieldId >= 0) {
            int prevStart = positions.get(lastFieldId);
            int prevEnd = parcel.dataPosition();
            parcel.setDataPosition(prevStart);
            // The size counts from the record start and includes the 8 header bytes. A 4-byte
            // payload gives 4 + 4 + 4 = 12, so position += size lands on the next header.
            parcel.writeInt(prevEnd - prevStart);
            parcel.setDataPosition(prevEnd);
        }
        lastFieldId = fieldId;
        positions.put(fieldId, parcel.dataPosition());
        // Placeholder size, overwritten when the next field begins.
        writeInt(0);
        writeInt(fieldId);
    }

    @Override
    public final void writeInt(int value) {
        parcel.writeInt(value);
    }

    @Override
    public final void writeString(String value) {
        parcel.writeString(value);
    }
}
