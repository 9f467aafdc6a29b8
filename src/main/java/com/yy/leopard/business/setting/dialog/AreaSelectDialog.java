/*
 * Builds a province wheel and a dependent city wheel from AreaUtil's province list; on confirm it
 * saves the chosen names through update. addWheels reads AreaUtil directly and needs at least one
 * province there. Nothing here stores the list fetched by loadAreaData, so whoever handles its
 * callback has to fill AreaUtil before the wheels are built. cityNames supplies the city entries
 * both for display and for reading the choice back, so wheel positions and names stay aligned.
 */
package com.yy.leopard.business.setting.dialog;

import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;

import com.renmevo.engine.core.http.request.callback.EngineHttpCallback;
import com.yy.leopard.comutils.area.AreaUtil;
import com.yy.leopard.comutils.area.CityBean;
import com.yy.leopard.comutils.area.ProvinceBean;
import com.yy.leopard.http.APIClient;
import com.yy.leopard.http.APIUtil;
import com.yy.leopard.widget.PickerView;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Picks the user's province and city and saves them (/setting/updateInfo). The area list is the
 * server's (/local), kept by AreaUtil once loaded.
 */
public class AreaSelectDialog extends WheelSelectDialog {
    /**
     * Start selections only; they are compared by name, and a null leaves the wheel on its first
     * entry.
     */
    private ProvinceBean mProvince;
    private CityBean mCity;
    private PickerView provincePicker;
    private PickerView cityPicker;
    private OnAreaChangeListener listener;

    public void setOnAreaChangeListener(OnAreaChangeListener listener) {
        this.listener = listener;
    }

    /** The province the wheels open on (matched by name). */
    public void setmProvince(ProvinceBean province) {
        mProvince = province;
    }

    /** The city the wheels open on (matched by name). */
    public void setmCity(CityBean city) {
        mCity = city;
    }

    /**
     * True when the area list is loaded already. Else it is fetched: the callback gets the raw
     * answer ({"code":0,"data":"<area list JSON>"}) on the main thread, or the failure.
     */
    public boolean loadAreaData(final EngineHttpCallback callback) {
        List<ProvinceBean> provinces = AreaUtil.getInstance().getProvinces();
        if (provinces != null && !provinces.isEmpty()) {
            return true;
        }
        // OkHttp runs its callbacks on a worker thread; this handler moves each outcome to the
        // main thread.
        final Handler main = new Handler(Looper.getMainLooper());
        Request request = new Request.Builder().url(APIUtil.buildApiUrl("/local"))
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), APIUtil.mapToPlatformJson(null)))
                .build();
        APIClient.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                main.post(() -> callback.onEngineFail(-1, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                // Read on the worker thread before posting, because string() blocks on the network
                // and the body can be read only once; a missing body passes null.
                final String body = response.body() == null ? null : response.body().string();
                main.post(() -> {
                    // Only the HTTP status decides: 200 hands over the raw body unparsed, any
                    // other status reaches onEngineFail with that code and an empty message, and
                    // an IOException uses -1 with its message.
                    if (code == 200) {
                        callback.onEngineSucc(body, false, "");
                    } else {
                        callback.onEngineFail(code, "");
                    }
                });
            }
        });
        // False means the data is still on its way, so the wheels cannot be built yet.
        return false;
    }

    @Override
    protected String getTitle() {
        return "地区";
    }

    @Override
    protected void addWheels(LinearLayout container) {
        final List<ProvinceBean> provinces = AreaUtil.getInstance().getProvinces();
        String[] names = new String[provinces.size()];
        int index = 0;
        // Finds the start province by name; with duplicate names the last match wins, and no match
        // keeps index 0.
        for (int i = 0; i < names.length; i++) {
            names[i] = provinces.get(i).getName();
            if (mProvince != null && names[i].equals(mProvince.getName())) {
                index = i;
            }
        }
        provincePicker = addWheel(container, names, index);
        // The city wheel first shows the cities of the start province, or of the first province
        // when none matched.
        cityPicker = addWheel(container, cityNames(provinces.get(index)), 0);
        if (mCity != null) {
            // A start city that is third in the list gives position 2; an unknown city stays on 0.
            cityPicker.setValue(indexOf(cityNames(provinces.get(index)), mCity.getName(), 0));
        }
        // Each province change replaces the city wheel's entries and limit and resets it to the
        // first city, so the city position never points past the new list.
        provincePicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            String[] cities = cityNames(provinces.get(newVal));
            cityPicker.setDisplayedValues(cities);
            cityPicker.setMaxValue(cities.length - 1);
            cityPicker.setValue(0);
        });
    }

    private static String[] cityNames(ProvinceBean province) {
        List<CityBean> cities = province.getCityList();
        // A province without cities offers its own name as its single city, so the city wheel is
        // never empty and onConfirm always finds a name.
        if (cities == null || cities.isEmpty()) {
            return new String[]{province.getName()};
        }
        String[] names = new String[cities.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = cities.get(i).getName();
        }
        return names;
    }

    @Override
    protected void onConfirm() {
        ProvinceBean province = AreaUtil.getInstance().getProvinces().get(provincePicker.getValue());
        final String provinceName = province.getName();
        // Uses the same cityNames call as the wheel, so the wheel position maps straight to the
        // name shown.
        final String cityName = cityNames(province)[cityPicker.getValue()];
        HashMap<String, Object> params = new HashMap<>(2);
        params.put("provinceName", provinceName);
        params.put("cityName", cityName);
        // The listener is called only from update's callback, with the names captured here.
        update("/setting/updateInfo", params, response -> {
            if (listener != null) {
                listener.areaChange(provinceName, cityName);
            }
        });
    }

    public interface OnAreaChangeListener {
        void areaChange(String provinceName, String cityName);
    }
}
