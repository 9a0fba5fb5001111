/*
 * Declares an abstract writer that records values field by field. A caller begins a field by its
 * numeric id and then writes an int or a string into it, and hasValue asks about an id. The three
 * WriteState values are kept for subclasses to use.
 */
package app.parcel;

import state.WriteState;

/**
 * The writing side of a parcel record format: fields are begun by id and then written.
 */
public abstract class ParcelWriterBase {
    public final WriteState first;
    public final WriteState second;
    public final WriteState third;

    public ParcelWriterBase(WriteState first, WriteState second, WriteState third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public abstract ParcelWriterBase createChild();

    public abstract boolean hasValue(int fieldId);

    public abstract void beginField(int fieldId);

    public abstract void writeInt(int value);

    public abstract void writeString(String value);
}
