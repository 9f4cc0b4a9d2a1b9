package com.ixvaza.agent.uikit.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvaza.agent.uikit.R;
import com.ixvaza.agent.uikit.widget.bean.CityBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks province, city and district from the area list side by side. Choosing a province lists
 * its cities, choosing a city lists its districts (the first of each is preselected); confirm
 * reports the three, null for a level that has no entries.
 */
public class CityPickerDialog extends Dialog {

    /**
     * Implementers override onCitySelected or onPicked; the dialog calls onCitySelected.
     */
    public interface CityPickerListener {
        default void onCitySelected(CityBean province, CityBean city, CityBean district) {
            onPicked(province, city, district);
        }

        default void onPicked(CityBean province, CityBean city, CityBean district) {
        }
    }

    private CityPickerListener listener;
    private List<CityBean> provinces = new ArrayList<>();
    private int provinceIndex;
    private int cityIndex;
    private int districtIndex;

    private ListView provinceList;
    private ListView cityList;
    private ListView districtList;

    public CityPickerDialog(Context context, String title) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_city_picker);
        ((TextView) findViewById(R.id.id_dialog_city_picker_title)).setText(title);
        provinceList = findViewById(R.id.id_dialog_city_picker_province);
        cityList = findViewById(R.id.id_dialog_city_picker_city);
        districtList = findViewById(R.id.id_dialog_city_picker_district);

        provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                provinceIndex = position;
                cityIndex = 0;
                districtIndex = 0;
                fillCities();
            }
        });
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                cityIndex = position;
                districtIndex = 0;
                fillDistricts();
            }
        });
        districtList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                districtIndex = position;
            }
        });
        findViewById(R.id.id_dialog_city_picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.id_dialog_city_picker_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CityBean province = pick(provinces, provinceIndex);
                CityBean city = pick(childrenOf(province), cityIndex);
                CityBean district = pick(childrenOf(city), districtIndex);
                dismiss();
                if (listener != null) {
                    listener.onCitySelected(province, city, district);
                }
            }
        });
    }

    public CityPickerDialog setListener(CityPickerListener listener) {
        this.listener = listener;
        return this;
    }

    public CityPickerDialog setOnCitySelectedListener(CityPickerListener listener) {
        return setListener(listener);
    }

    public CityPickerDialog setOnPickListener(CityPickerListener listener) {
        return setListener(listener);
    }

    public CityPickerDialog setCityList(List<CityBean> list) {
        provinces = list == null ? new ArrayList<CityBean>() : list;
        provinceIndex = 0;
        cityIndex = 0;
        districtIndex = 0;
        provinceList.setAdapter(namesAdapter(provinces));
        markChecked(provinceList, provinceIndex, provinces);
        fillCities();
        return this;
    }

    public CityPickerDialog setItems(List<CityBean> list) {
        return setCityList(list);
    }

    public void showPicker() {
        show();
    }

    /**
     * Full width at the bottom of the screen.
     */
    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void fillCities() {
        markChecked(provinceList, provinceIndex, provinces);
        List<CityBean> cities = childrenOf(pick(provinces, provinceIndex));
        cityList.setAdapter(namesAdapter(cities));
        markChecked(cityList, cityIndex, cities);
        fillDistricts();
    }

    private void fillDistricts() {
        List<CityBean> cities = childrenOf(pick(provinces, provinceIndex));
        markChecked(cityList, cityIndex, cities);
        List<CityBean> districts = childrenOf(pick(cities, cityIndex));
        districtList.setAdapter(namesAdapter(districts));
        markChecked(districtList, districtIndex, districts);
    }

    private ArrayAdapter<String> namesAdapter(List<CityBean> list) {
        List<String> names = new ArrayList<>();
        for (CityBean bean : list) {
            names.add(bean.getName());
        }
        return new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_activated_1, names);
    }

    private static void markChecked(ListView listView, int index, List<CityBean> list) {
        if (index < list.size()) {
            listView.setItemChecked(index, true);
        }
    }

    private static CityBean pick(List<CityBean> list, int index) {
        return index < list.size() ? list.get(index) : null;
    }

    private static List<CityBean> childrenOf(CityBean bean) {
        if (bean == null || bean.getChildren() == null) {
            return new ArrayList<>();
        }
        return bean.getChildren();
    }
}
