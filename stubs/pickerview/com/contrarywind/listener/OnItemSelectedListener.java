// Replacement for the Android-PickerView wheel library (not served by a registry): own code, called members only.
package com.contrarywind.listener;

/** Told the index a wheel came to rest on after the user moved it. */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
