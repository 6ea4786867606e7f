// Replacement for the Android-PickerView wheel library (not served by a registry): own code, called members only.
package com.contrarywind.interfaces;

/** An option that a wheel picker shows by its text. */
public interface IPickerViewData {
    String getPickerViewText();
}
