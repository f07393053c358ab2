// Stand-in for Android-PickerView's IPickerViewData (com.bigkoo.pickerview, not served by any
// registry here): an item of a picker column that gives its own text.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
