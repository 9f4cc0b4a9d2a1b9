package com.ixvaza.agent.uikit.widget.bean;

/**
 * An entry of OptionsPicker: the text shown for it in the picker.
 */
public interface PickerItem {
    String getPickerViewText();
}
