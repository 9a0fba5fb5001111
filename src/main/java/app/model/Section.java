/*
 * Starts with index -1 and an empty, growable item list.
 */
package app.model;

import java.util.ArrayList;

public final class Section {
    public final int index;
    public final ArrayList<Object> items;

    public Section() {
        this.index = -1;
        this.items = new ArrayList<>();
    }
}
