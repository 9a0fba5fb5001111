package app.parcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelWriterTest {

    @Test
    public void aSecondWriterFindsWrittenFields() {
        Parcel parcel = Parcel.obtain();
        ParcelWriter writer = new ParcelWriter(parcel);
        writer.beginField(1);
        writer.writeInt(42);
        writer.beginField(2);
        writer.writeString("mole");
        writer.beginField(3);
        writer.writeInt(7);
        parcel.setDataPosition(0);

        ParcelWriter reader = new ParcelWriter(parcel);
        assertTrue(reader.hasValue(2));
        assertEquals("mole", parcel.readString());
        assertTrue(reader.hasValue(3));
        assertEquals(7, parcel.readInt());
        parcel.recycle();
    }
}
