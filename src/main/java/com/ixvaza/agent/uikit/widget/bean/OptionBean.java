package com.ixvaza.agent.uikit.widget.bean;

/**
 * A single text option for OptionsPicker.
 */
public class OptionBean implements PickerItem {
    private String name;

    public OptionBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
