// Stand-in for Android-PickerView's IPickerViewData (com.contrarywind:Android-PickerView 3.2.x, no registry serves it): only the members this app calls.
package com.bigkoo.pickerview.model;

/** An item that tells the picker what text to show for it (other items show toString()). */
public interface IPickerViewData {
    String getPickerViewText();
}
