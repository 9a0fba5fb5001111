/*
 * Checks ParcelWriter against a Robolectric Parcel. One writer fills fields, the parcel is
 * rewound, and a second writer on the same parcel looks fields up by id, after which the test
 * reads the value straight from the parcel.
 */
package app.parcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
        // Rewinds so the second writer starts at the first field.
        parcel.setDataPosition(0);

        ParcelWriter reader = new ParcelWriter(parcel);
        // Field 1 is passed over. Afterward the parcel position must sit on field 2's value, so
        // readString yields it.
        assertTrue(reader.hasValue(2));
        assertEquals("mole", parcel.readString());
        // The lookup continues from after field 2's value, which the read above consumed.
        assertTrue(reader.hasValue(3));
        assertEquals(7, parcel.readInt());
        parcel.recycle();
    }

    @Test
    public void idsAreWalkedInNumberOrderAndStopAtTheLastField() throws InterruptedException {
        Parcel parcel = Parcel.obtain();
        ParcelWriter writer = new ParcelWriter(parcel);
        writer.beginField(9);
        writer.writeInt(1);
        writer.beginField(10);
        writer.writeInt(2);
        parcel.setDataPosition(0);

        ParcelWriter reader = new ParcelWriter(parcel);
        assertTrue(reader.hasValue(9));
        assertTrue(reader.hasValue(10));
        assertEquals(2, parcel.readInt());
        // Starts true, so a lookup that never finishes still fails the assertion below.
        boolean[] found = {true};
        Thread lookup = new Thread(() -> found[0] = reader.hasValue(11));
        // A daemon thread cannot keep the JVM alive if hasValue(11) never returns. join waits at
        // most five seconds.
        lookup.setDaemon(true);
        lookup.start();
        lookup.join(5000);
        assertFalse(lookup.isAlive() || found[0]);
        parcel.recycle();
    }
}
