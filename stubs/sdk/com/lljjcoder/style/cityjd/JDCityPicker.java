// Stand-in for the city picker library's dialog (com.lljjcoder.style.cityjd.JDCityPicker): picks province -> city -> district from the small list below.
package com.lljjcoder.style.cityjd;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

import java.util.ArrayList;
import java.util.List;

public class JDCityPicker {

    /** province|city:district,district|city:... */
    private static final String[] DATA = {
            "北京市|北京市:东城区,西城区,朝阳区,海淀区",
            "上海市|上海市:黄浦区,徐汇区,静安区,浦东新区",
            "广东省|广州市:天河区,越秀区,海珠区|深圳市:南山区,福田区,罗湖区",
            "浙江省|杭州市:西湖区,上城区,拱墅区|宁波市:海曙区,江北区,鄞州区",
            "江苏省|南京市:玄武区,秦淮区,鼓楼区|苏州市:姑苏区,吴中区,虎丘区",
            "四川省|成都市:锦江区,青羊区,武侯区|绵阳市:涪城区,游仙区,安州区",
    };

    private Context context;
    private JDCityConfig config = new JDCityConfig.Builder().build();
    private OnCityItemClickListener listener;

    public void init(Context context) {
        this.context = context;
    }

    public void setConfig(JDCityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        final List<ProvinceBean> provinces = loadData();
        final Dialog dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        final TextView title = new TextView(context);
        title.setText("请选择所在地区");
        title.setTextSize(16);
        title.setTextColor(0xFF333333);
        title.setPadding(40, 30, 40, 30);
        root.addView(title);
        final ListView listView = new ListView(context);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 900));
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setTextColor(0xFF666666);
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(40, 30, 40, 30);
        root.addView(cancel);
        dialog.setContentView(root);

        // picked[0] province, [1] city
        final Object[] picked = new Object[2];
        showNames(adapter, provinces);
        // A single list steps through province, city and district, and only cancel goes back; the
        // library's picker lets earlier levels be picked again.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (picked[0] == null) {
                    ProvinceBean province = provinces.get(position);
                    picked[0] = province;
                    title.setText(province.getName());
                    showNames(adapter, province.cityList);
                } else if (picked[1] == null) {
                    CityBean city = ((ProvinceBean) picked[0]).cityList.get(position);
                    picked[1] = city;
                    if (config.getShowType() == JDCityConfig.ShowType.PRO_CITY) {
                        finish(dialog, (ProvinceBean) picked[0], city, null);
                        return;
                    }
                    title.setText(((ProvinceBean) picked[0]).getName() + " " + city.getName());
                    showNames(adapter, city.districtList);
                } else {
                    finish(dialog, (ProvinceBean) picked[0], (CityBean) picked[1], ((CityBean) picked[1]).districtList.get(position));
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        dialog.show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void finish(Dialog dialog, ProvinceBean province, CityBean city, DistrictBean district) {
        dialog.dismiss();
        if (listener != null) {
            listener.onSelected(province, city, district);
        }
    }

    private static void showNames(ArrayAdapter<String> adapter, List<?> beans) {
        adapter.clear();
        for (Object bean : beans) {
            adapter.add(bean instanceof ProvinceBean ? ((ProvinceBean) bean).getName()
                    : bean instanceof CityBean ? ((CityBean) bean).getName() : ((DistrictBean) bean).getName());
        }
    }

    /**
     * The tree is built from the six DATA entries alone, while the library offers every region.
     * Each call builds a fresh list; for example, "广东省" gives two cities with three districts
     * each.
     */
    private static List<ProvinceBean> loadData() {
        List<ProvinceBean> provinces = new ArrayList<>();
        for (String line : DATA) {
            String[] parts = line.split("\\|");
            ProvinceBean province = new ProvinceBean(parts[0]);
            for (int i = 1; i < parts.length; i++) {
                String[] cityAndDistricts = parts[i].split(":");
                CityBean city = new CityBean(cityAndDistricts[0]);
                for (String district : cityAndDistricts[1].split(",")) {
                    city.districtList.add(new DistrictBean(district));
                }
                province.cityList.add(city);
            }
            provinces.add(province);
        }
        return provinces;
    }
}
