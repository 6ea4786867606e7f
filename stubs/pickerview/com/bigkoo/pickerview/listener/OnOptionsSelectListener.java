// Replacement for the Android-PickerView wheel library (not served by a registry): own code, called members only.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Told the chosen index on each level (0 for unused levels) when the picker is confirmed. */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
