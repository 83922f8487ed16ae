/*
 * Confirms the exchange of a single goods item passed in the "key_good_data" extra. onCreate reads
 * the goods, binds the views and calls loadData, which shows the goods, fetches the address list
 * and fetches the goods detail to set the limited flag. The selected address can be replaced from
 * three sources: the address-list result (request code 8194), address refresh events and reloads.
 * Submit is enabled only while a non-empty address list has been applied. On submit, a limited
 * item shows ExchangeLimitDialog, whose confirm sets pendingRefresh so that onResume re-fetches
 * the limit. Otherwise a confirmation dialog sends the exchange request and, on success, opens
 * ExchangeResultActivity and closes this screen.
 */
package cn.lanlelin.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.lanlelin.mall.model.AddressInfo;
import cn.lanlelin.mall.model.ExchangeResultModel;
import cn.lanlelin.mall.model.GoodsListVo;
import cn.lanlelin.quicklibrary.custom.http.ResponseBean;
import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.data.event.AddressRefreshEvent;
import cn.ixsatro.idolcommune.data.event.BaseEvent;
import cn.ixsatro.idolcommune.data.model.AppResponseDto;
import cn.ixsatro.idolcommune.ui.activity.base.BaseEventActivity;

import app.ad.core.ImageLoader;
import app.account.InviteShareHelper;
import app.dialog.TipDialog;
import app.dialog.BaseDialog;
import app.base.framework.core.callback.ResponseCallback;
import app.base.framework.core.global.AppContext;
import app.base.framework.common.util.TitleBarHelper;
import app.ui.view.StatusBarUtil;
import app.goods.api.MallApi;
import app.core.mall.dialog.ExchangeLimitDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 兑换确认
 *
 **/
public class OrderConfirmActivity extends BaseEventActivity {

    /**
     * The extra key "key_good_data" must match the one readGoods reads.
     */
    public static void start(Context context, GoodsListVo goodsVo) {
        context.startActivity(new Intent(context, OrderConfirmActivity.class)
                .putExtra("key_good_data", goodsVo));
    }

    //商品
    public GoodsListVo goods;
    //是否有兑换限制
    public boolean limited;
    //限制了 再返回的时候需要刷新
    public boolean pendingRefresh;
    //选中的地址
    public AddressInfo address;
    //TopView
    public View addAddressView;
    public View selectedAddressView;
    //选中的地址
    public TextView simpleLocationView;
    public TextView detailLocationView;
    public TextView contactView;
    //选中的商品
    public ImageView goodsIcon;
    public TextView goodsNameView;
    public TextView goodsPriceView;
    public TextView goodsCountView;
    //消耗总量
    public TextView totalView;
    public TextView submitButton;

    public final void readGoods() {
        // goods may be null. showGoods and loadLimitInfo return early in that case.
        goods = (GoodsListVo) getIntent().getSerializableExtra("key_good_data");
    }

    public final void initView() {
        StatusBarUtil.setTranslucentStatus(activity);
        StatusBarUtil.setStatusBarDarkMode(true, activity);
        TitleBarHelper.fitStatusBar(findViewById(R.id.view_title));
        findViewById(R.id.iv_back).setOnClickListener(this);
        //地址
        addAddressView = findViewById(R.id.view_add_address);
        selectedAddressView = findViewById(R.id.view_selected_address);
        simpleLocationView = findViewById(R.id.tv_simple_location);
        detailLocationView = findViewById(R.id.tv_detail_location);
        contactView = findViewById(R.id.tv_contact);
        //商品
        goodsIcon = findViewById(R.id.iv_good_icon);
        goodsNameView = findViewById(R.id.tv_good_name);
        goodsPriceView = findViewById(R.id.tv_good_price);
        goodsCountView = findViewById(R.id.tv_good_count);
        //消耗总量
        totalView = findViewById(R.id.tv_currency_total);

        submitButton = findViewById(R.id.tv_operation);

        // Without an address, the add view opens AddAddressActivity. With one, the selected view
        // opens the address list for a result.
        addAddressView.setOnClickListener(this);
        selectedAddressView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_confirm);
        readGoods();
        initView();
        // Views must be bound first because loadData writes into them right away.
        loadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data, such as cancelled picks, are ignored, and the current address
        // stays.
        if (null == data) {
            return;
        }
        // 8194 is the request code that onClick passes to AddressListActivity.
        if (8194 == requestCode) {
            AddressInfo selected = (AddressInfo) data.getSerializableExtra(AddressInfo.class.getName());
            if (null == selected) {
                return;
            }
            // The single pick is wrapped in a list so applyAddresses can reuse its visibility and
            // submit-enable logic.
            List<AddressInfo> addressList = new ArrayList<>();
            addressList.add(selected);
            //本地清空已选项
            address = null;
            // Clearing address first matters because applyAddresses keeps an existing address when
            // no item is marked default. Without this, a picked non-default address would be
            // ignored and the old one kept.
            applyAddresses(addressList);
        }
    }

    @Override
    public void onMessageEvent(BaseEvent messageEvent) {
        super.onMessageEvent(messageEvent);
        if (messageEvent instanceof AddressRefreshEvent) {
            AddressRefreshEvent refreshEvent = (AddressRefreshEvent) messageEvent;
            // Only refresh types 0 and 1 are handled. Any other type leaves the state unchanged.
            switch (refreshEvent.getRefreshType()) {
                case 0:
                    // Type 0 reloads only when nothing is selected, so a selection the user
                    // already made is not overridden.
                    if (null == address) {
                        //之前没有选中地址 则重新刷新地址列表 重新选中地址
                        loadAddresses();
                    }
                    break;
                case 1:
                    if (null == address) {
                        return;
                    }
                    // Type 1 clears the selection only when the event's id matches the selected
                    // address. Deleting some other address changes nothing here.
                    if (address.getId().equals(refreshEvent.getAddressId())) {
                        //选中的地址被删除 重新选择地址
                        address = null;
                        // Submit stays disabled until loadAddresses succeeds and applyAddresses
                        // enables it again.
                        submitButton.setEnabled(false);
                        loadAddresses();
                    }
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared after one reload, so the limit is re-checked only on the first
        // resume after the limit dialog was confirmed.
        if (pendingRefresh) {
            //需要刷新
            loadLimitInfo();
            pendingRefresh = false;
        }
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs for every tap, including iv_back, before the cases below.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_operation:
                confirmExchange();
                break;
            case R.id.view_selected_address:
                AddressListActivity.startActivityForResult(activity, 8194);
                break;
            case R.id.view_add_address:
                AddAddressActivity.startNew(activity);
                break;
        }
    }

    //region 弹窗处理

    /**
     * 确认兑换
     */
    public final void confirmExchange() {
        // limited holds the last goods-detail response and stays false until that response
        // arrives.
        if (limited) {
            //弹窗提示用户 当前有兑换限制
            showLimitDialog();
        } else {
            // The dialog is built with the tag string "tp023". The request runs only if the user
            // confirms.
            TipDialog tipDialog = new TipDialog(activity,"tp023");
            tipDialog.setContentText(AppContext.getString(R.string.order_confirm_tip_dialog));
            tipDialog.setCancelText(AppContext.getString(R.string.order_confirm_tip_dialog_cancel));
            tipDialog.setConfirmText(AppContext.getString(R.string.order_confirm_tip_dialog_confirm));
            tipDialog.animateButtons();
            tipDialog.setCallback(new BaseDialog.DialogCallback() {
                @Override
                public void onConfirm() {
                    //点击了确认按钮 请求兑换
                    MallApi.exchangeGoodsRequest(activity, goods.getId(), address.getId(),
                            new ResponseCallback() {
                                @Override
                                public void onSuccessResponse(Object response) {
                                    // A null response or an error leaves the user on this screen,
                                    // because neither path navigates.
                                    if (null == response) {
                                        return;
                                    }
                                    //显示兑换结果界面
                                    ExchangeResultModel result = (ExchangeResultModel) ((AppResponseDto) response).data;
                                    //显示兑换结果
                                    ExchangeResultActivity.start(activity, result);
                                    // finish is called so that going back from the result screen
                                    // skips this confirmation screen.
                                    finish();
                                }

                                @Override
                                public void onErrorResponse(ResponseBean response) {
                                }
                            });
                }
            });
            tipDialog.show();
        }
    }

    public final void showLimitDialog() {
        BaseDialog dialog = new ExchangeLimitDialog(activity, null);
        dialog.setCallback(new BaseDialog.DialogCallback() {
            @Override
            public void onConfirm() {
                // pendingRefresh is set before the share dialog opens, so returning to this screen
                // re-fetches whether the limit still applies.
                super.onConfirm();
                //邀请好友
                pendingRefresh = true;
                InviteShareHelper.showInviteShareDialog(activity);
            }
        });
        dialog.show();
    }
    //endregion 弹窗处理

    //region 请求

    /**
     * 加载数据
     */
    public final void loadData() {
        //加载商品
        showGoods();
        //加载地址
        loadAddresses();
        //加载是否有限制
        loadLimitInfo();
    }

    /**
     * 加载限制信息
     */
    public final void loadLimitInfo() {
        if (null == goods) {
            return;
        }
        // Only the limit flag is taken from the detail response. The goods views keep the values
        // from the Intent.
        MallApi.getGoodsDetail(appContext, goods.getId(), new ResponseCallback() {
            @Override
            public void onSuccessResponse(Object response) {
                AppResponseDto dto = (AppResponseDto) response;
                if (null == dto || null == dto.data) {
                    return;
                }
                // This response does not change the submit button. Submit only changes its
                // outcome: a limit dialog or the confirmation dialog.
                limited = ((GoodsListVo) dto.data).isLimit();
            }

            @Override
            public void onErrorResponse(ResponseBean response) {

            }
        });
    }
    //endregion 请求

    //region 商品

    /**
     * 显示商品
     */
    public final void showGoods() {
        if (null == goods) {
            return;
        }
        ImageLoader.load(activity, goods.getPic(), goodsIcon);
        goodsNameView.setText(goods.getGoodsName());
        // The total equals the unit price because the count is fixed at 1, as shown on the next
        // lines.
        goodsPriceView.setText(String.valueOf(goods.getPrize()));
        totalView.setText(String.valueOf(goods.getPrize()));
        goodsCountView.setText(AppContext.formatString(R.string.order_confirm_good_count, 1));
    }
    //endregion 商品

    //region 地址

    /**
     * 加载地址列表
     */
    public final void loadAddresses() {
        MallApi.getAddressList(activity, new ResponseCallback() {
            @Override
            public void onSuccessResponse(Object response) {
                if (null == response) {
                    return;
                }
                // The data is cast unchecked to a list of AddressInfo. An empty or null list
                // switches the screen to the add-address state.
                List<AddressInfo> list = (List<AddressInfo>) ((AppResponseDto) response).data;
                applyAddresses(list);
            }

            @Override
            public void onErrorResponse(ResponseBean response) {

            }
        });
    }

    /**
     * 选中地址
     */
    public final void applyAddresses(List<AddressInfo> list) {
        //没有地址 就先添加地址
        boolean hasAddress = null != list && !list.isEmpty();
        // The add view and the selected view are always shown in opposite states.
        StatusBarUtil.setVisible(addAddressView, !hasAddress);
        StatusBarUtil.setVisible(selectedAddressView, hasAddress);
        //无地址无法提交
        submitButton.setEnabled(hasAddress);
        if (!hasAddress) {
            //没有地址 则不需要执行选中地址后的逻辑
            return;
        }
        //选择地址
        for (AddressInfo info : list) {
            // The first default entry wins. For example, with [A, B default, C default], address
            // becomes B.
            if (info.isWhetherDefault()) {
                address = info;
                break;
            }
        }
        // If no entry is default and nothing is kept, the first entry is used. For [A, B, C] with
        // none default, address becomes A.
        if (null == address) {
            //选择第一个地址
            address = list.get(0);
        }
        // Reaching this line means address is non-null, so showAddress can read it directly.
        showAddress();
    }

    /**
     * 显示地址
     */
    public final void showAddress() {
        // The contact line is the name and phone separated by two spaces.
        StringBuilder builder = new StringBuilder();
        builder.append(address.getName());
        builder.append("  ");
        builder.append(address.getPhone());
        simpleLocationView.setText(address.getSimpleLocation());
        detailLocationView.setText(address.getDetail());
        contactView.setText(builder);
    }
    //endregion 地址
}
