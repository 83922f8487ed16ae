/*
 * Adapts a list of SynthesisUserDto entries for a VerticalBannerView. Each banner item is inflated
 * from one layout and filled with the user's phone, a minutes figure and the activity name.
 */
package app.collect.banner;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.lanlelin.collect.cards.model.SynthesisUserDto;
import cn.ixsatro.idolcommune.R;
import cn.brivirix.verticalbannerview.VerticalBannerView;

import java.util.List;

import app.banner.VerticalBannerAdapter;

public class SynthesisBannerAdapter extends VerticalBannerAdapter<SynthesisUserDto> {

    public SynthesisBannerAdapter(List<SynthesisUserDto> datas) {
        super(datas);
    }

    @Override
    public View createView(VerticalBannerView verticalBannerView) {
        return LayoutInflater.from(verticalBannerView.getContext()).inflate(R.layout.item_collect_card_vertical_banner, verticalBannerView, false);
    }

    @Override
    public void bindView(View view, SynthesisUserDto data) {
        TextView name = view.findViewById(R.id.tv_user_name);
        TextView activityName = view.findViewById(R.id.tv_desc);
        // time is divided by 60 to get the minutes shown, so a time of 180 reads as 3 minutes.
        name.setText(String.format("%s 使用%s分钟合成 ", data.getPhone(), data.time / 60));
        activityName.setText(data.getActivityName());
    }
}
