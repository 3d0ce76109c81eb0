package com.prinenor.schoolmanageent.customs;

import java.util.ArrayList;

/**
 * ArrayList that accepts an insert index beyond the current size.
 * Missing positions are filled with null before the element is appended.
 */

public class ArrayListAnySize<E> extends ArrayList<E> {
    @Override
    public void add(int index, E element) {
        if (index >= 0 && index <= size()) {
            super.add(index, element);
        } else {
            // Example: with size 2 and index 5, three nulls are added and the element lands at
            // index 5. A negative index skips the loop and appends at the end.
            int diff = index - size();
            for (int i = 0; i < diff; i++) {
                super.add(null);
            }
            super.add(element);
        }
    }
}
