/*
 * Lists the user's addresses, lets them add, edit or delete one, and returns a picked address to
 * the caller. The list is loaded on create, reloaded on an AddressRefreshEvent and reloaded after
 * a successful delete, always into the same lazily created adapter. In an item, tapping delete
 * opens a confirm dialog and then sends the delete request, and tapping modify opens
 * AddAddressActivity. A tap anywhere else in the item sets RESULT_OK with that address and closes
 * the screen.
 */
package cn.lanlelin.mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lanlelin.mall.adapter.AddressListAdapter;
import cn.lanlelin.mall.model.AddressInfo;
import cn.lanlelin.quicklibrary.custom.http.ResponseBean;
import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.data.event.AddressRefreshEvent;
import cn.ixsatro.idolcommune.data.event.BaseEvent;
import cn.ixsatro.idolcommune.data.model.AppResponseDto;
import cn.ixsatro.idolcommune.ui.activity.base.BaseEventActivity;

import app.ad.core.AppDataManager;
import app.dialog.TipDialog;
import app.dialog.BaseDialog;
import app.base.framework.core.callback.ResponseCallback;
import app.base.framework.core.global.AppContext;
import app.ui.view.StatusBarUtil;
import app.base.framework.common.util.TitleBarHelper;
import app.goods.api.MallApi;

import com.zhang.library.adapter.callback.ItemClickListener;

import java.util.List;

public class AddressListActivity extends BaseEventActivity {

    public RecyclerView recyclerView;
    public AddressListAdapter adapter;

    /**
     * The caller receives the chosen address in onActivityResult under the key
     * AddressInfo.class.getName().
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, AddressListActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarMode(false);

        setContentView(R.layout.activity_address_list);
        initView();
        loadAddresses();
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);

        // Only AddressRefreshEvent triggers a reload; every event still goes to the base class
        // first.
        if (event instanceof AddressRefreshEvent) {
            loadAddresses();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_add_address:
                // The list is not reloaded here; it reloads only through loadAddresses, as on an
                // AddressRefreshEvent.
                AddAddressActivity.startNew(activity);
                break;
            default:
                super.onClick(v);
        }
    }

    /**
     * 组装页面
     */
    public final void initView() {
        View title = findViewById(R.id.view_title);
        TitleBarHelper.setup(title);
        recyclerView = findViewById(R.id.rv_content);
        setupRecyclerView();

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.view_add_address).setOnClickListener(this);
    }

    /**
     * 组装RecyclerView
     */
    public final void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration());
        recyclerView.setAdapter(obtainAdapter());
    }

    /**
     * 加载Adapter
     */
    public final AddressListAdapter obtainAdapter() {
        // Created once so the RecyclerView and the load callbacks fill the same adapter.
        if (adapter == null) {
            adapter = new AddressListAdapter();
            adapter.getItemClickHelper().setOnItemClickListener(new ItemClickListener<AddressInfo>() {
                @Override
                public void onItemClick(View view, AddressInfo address, int position) {
                    // Any click whose view is neither delete nor modify, including a tap on the
                    // item itself, counts as choosing that address.
                    switch (view.getId()) {
                        case R.id.tv_delete:
                            showDeleteDialog(address);
                            break;
                        case R.id.tv_modify:
                            AddAddressActivity.startModify(activity, address);
                            break;
                        default:
                            returnResult(address);
                    }
                }
            });
        }
        return adapter;
    }

    /**
     * 获取数据
     */
    public final void loadAddresses() {
        MallApi.getAddressList(activity, new ResponseCallback() {
            @Override
            public void onSuccessResponse(Object data) {
                // A null response leaves the current list as it is.
                if (data == null) {
                    return;
                }
                // Unchecked casts: the response must be an AppResponseDto whose data is a List of
                // AddressInfo.
                AppResponseDto dto = (AppResponseDto) data;
                List<AddressInfo> addressList = (List<AddressInfo>) dto.data;
                // Replaces the whole list rather than merging it.
                obtainAdapter().getDataHolder().setDataList(addressList);
            }

            @Override
            public void onErrorResponse(ResponseBean responseBean) {

            }
        });
    }

    /**
     * 分割线
     */
    private class DividerItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Every item except the first gets a 1 dp gap above it; with three items the top
            // offsets are 0, 1 dp and 1 dp.
            if (parent.getChildAdapterPosition(view) != 0) {
                //第0条不需要分割线
                outRect.set(0, StatusBarUtil.dp2px(activity, 1), 0, 0);
            }
        }
    }

    public final void returnResult(AddressInfo address) {
        Intent intent = new Intent();
        // The caller must read the extra with this same class-name key.
        intent.putExtra(AddressInfo.class.getName(), address);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * 删除地址
     */
    public final void showDeleteDialog(AddressInfo address) {
        TipDialog dialog = new TipDialog(activity, "tp013");

        dialog.setContentText(AppContext.getString(R.string.address_list_delete_confirm));
        dialog.setCancelText(AppContext.getString(R.string.text_cancel));
        dialog.setConfirmText(AppContext.getString(R.string.address_list_delete));
        dialog.setCallback(new BaseDialog.DialogCallback() {
            @Override
            public void onConfirm() {
                // Uses the address captured when the dialog was built, not the current list
                // contents.
                deleteAddress(address.getId());
            }
        });
        dialog.show();
    }

    public final void deleteAddress(String addressId) {
        MallApi.deleteAddress(activity, addressId, new ResponseCallback() {
            @Override
            public void onSuccessResponse(Object data) {
                // A null response skips both the reload and the deletion notice.
                if (data == null) {
                    return;
                }
                // The list is fetched again from the server instead of removing the item locally,
                // and then the deleted id is reported.
                loadAddresses();

                AppDataManager.notifyAddressDeleted(addressId);
            }

            @Override
            public void onErrorResponse(ResponseBean responseBean) {

            }
        });
    }


}
