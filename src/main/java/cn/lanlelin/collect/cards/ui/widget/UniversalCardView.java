/*
 * Shows a charge card: a rate label and two buttons, charge and exchange. Clicks go to the
 * Callback set with setCallback, and setChargeInfo decides which of the two buttons is enabled.
 */
package cn.lanlelin.collect.cards.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.ixsatro.idolcommune.R;

/**
 * 集韵（万能卡）：看视频充电，电量满后可兑换任意一张碎片
 */
public class UniversalCardView extends FrameLayout {

    public interface Callback {
        void onExchangeClick();

        void onChargeClick();
    }

    public TextView rateView;
    public TextView chargeView;
    public TextView exchangeView;
    public Callback callback;

    public UniversalCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_universal_card, this);
        rateView = findViewById(R.id.tv_rate);
        chargeView = findViewById(R.id.tv_charge);
        exchangeView = findViewById(R.id.tv_exchange);
        // The callback is read at click time, so setCallback may be called after construction;
        // clicks before that do nothing.
        chargeView.setOnClickListener(v -> {
            if (callback != null) {
                callback.onChargeClick();
            }
        });
        exchangeView.setOnClickListener(v -> {
            if (callback != null) {
                callback.onExchangeClick();
            }
        });
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * @param rate           电量百分比
     * @param exchangeStatus 1 电量已满，可以兑换
     */
    public void setChargeInfo(int rate, int exchangeStatus) {
        rateView.setText(getContext().getString(R.string.collect_universal_card_rate, rate));
        // Only exchangeStatus 1 enables exchange and disables charge; every other value, 0
        // included, does the reverse, so exactly one of the two buttons is enabled.
        chargeView.setEnabled(exchangeStatus != 1);
        exchangeView.setEnabled(exchangeStatus == 1);
    }
}
