// Replacement for the Android-PickerView wheel library (not served by a registry): own code, called members only.
package com.bigkoo.pickerview.adapter;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/** The items of a wheel, read from a list (the wheel reads it again whenever it is set). */
public class ArrayWheelAdapter<T> {

    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    public T getItem(int index) {
        return items == null || index < 0 || index >= items.size() ? null : items.get(index);
    }

    /** What the wheel shows for the item: its picker text, or its string form. */
    public String getItemText(int index) {
        T item = getItem(index);
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        return item == null ? "" : String.valueOf(item);
    }
}
