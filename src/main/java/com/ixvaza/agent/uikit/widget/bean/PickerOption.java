package com.ixvaza.agent.uikit.widget.bean;

import java.util.List;

/**
 * First level of an OptionsPicker (e.g. a firm) with its second-level entries (e.g. its models).
 */
public class PickerOption implements PickerItem {
    private String name;
    private List<SubOption> datas;

    public PickerOption() {
    }

    public PickerOption(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<SubOption> getDatas() {
        return datas;
    }

    public void setDatas(List<SubOption> datas) {
        this.datas = datas;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    /**
     * Second level entry, with its optional third-level texts.
     */
    public static class SubOption implements PickerItem {
        private String name;
        private List<String> datas;

        public SubOption(String name, List<String> datas) {
            this.name = name;
            this.datas = datas;
        }

        public String getName() {
            return name;
        }

        public List<String> getDatas() {
            return datas;
        }

        @Override
        public String getPickerViewText() {
            return name;
        }
    }
}
