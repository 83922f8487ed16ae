/*
 * Lists the friends the user has invited, split into an active tab and an inactive tab that share
 * one RecyclerView adapter. onCreate binds the views and selects the active tab, then resetCounts
 * zeroes the counters and starts two independent list requests, one per tab. Each successful reply
 * stores its list in activeFriends or inactiveFriends and calls updateList, which gives the
 * adapter the list of whichever tab is selected. Switching tabs only swaps the list and sends no
 * new request. Replies can arrive in either order, because updateList reads the current tab each
 * time.
 */
package cn.ixsatro.idolcommune.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;
import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.data.model.AppResponseDto;
import cn.ixsatro.idolcommune.data.model.InviterFriendListVo;
import cn.ixsatro.idolcommune.data.model.InviterFriendVo;
import cn.ixsatro.idolcommune.ui.activity.base.BaseActivity;
import cn.ixsatro.idolcommune.ui.adapter.InviteFriendAdapter;

import app.account.InviteApi;
import app.account.InviteShareHelper;
import app.base.framework.core.callback.ResponseCallback;
import app.base.framework.core.global.AppContext;

import java.util.List;

public class InviteFriendActivity extends BaseActivity {
    public TextView tvMyFriend;
    public TextView tvActiveFriend;
    public TextView tvTabActiveFriend;
    public TextView tvTabInactiveFriend;
    public TextView tvInactiveFriendCount;
    public RecyclerView rvContent;

    /**
     * Created on the first getAdapter call and reused afterwards, so setupRecyclerView and
     * updateList work on the same instance.
     */
    public InviteFriendAdapter inviteFriendAdapter;
    /**
     * Set by the reply in loadActiveFriends and kept until the next reply, so tab switches reuse
     * it.
     */
    public List<InviterFriendVo> activeFriends;
    public List<InviterFriendVo> inactiveFriends;

    public static void start(Context context) {
        context.startActivity(new Intent(context, InviteFriendActivity.class));
    }

    public final void initView() {

        tvMyFriend = findViewById(R.id.tv_my_friend);
        tvActiveFriend = findViewById(R.id.tv_active_friend);
        tvTabActiveFriend = findViewById(R.id.tv_tab_active_friend);
        tvTabInactiveFriend = findViewById(R.id.tv_tab_inactive_friend);
        tvInactiveFriendCount = findViewById(R.id.tv_inactive_friend_count);
        rvContent = findViewById(R.id.rv_content);

        // The adapter is attached before the tab is selected, and the default tab makes updateList
        // show activeFriends once data arrives.
        setupRecyclerView();
        selectDefaultTab();
        tvTabActiveFriend.setOnClickListener(this);
        tvTabInactiveFriend.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.view_operation).setOnClickListener(this);
    }

    public final InviteFriendAdapter getAdapter() {
        if (inviteFriendAdapter == null) {
            inviteFriendAdapter = new InviteFriendAdapter();
        }
        return inviteFriendAdapter;
    }

    /**
     * Shows "0" in both counters and hides the inactive badge with GONE so no stale numbers
     * remain, then starts both requests. The badge comes back only when the inactive reply sets
     * its visibility.
     */
    public final void resetCounts() {
        tvMyFriend.setText("0");
        tvActiveFriend.setText("0");
        tvInactiveFriendCount.setVisibility(View.GONE);
        loadFriendData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tab_active_friend:
            case R.id.tv_tab_inactive_friend:
                switchTab(v);
                break;
            case R.id.view_operation:
                openInviteShare();
                break;
            default:
                super.onClick(v);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarMode(true);
        setContentView(R.layout.activity_friend);
        initView();
        resetCounts();
    }

    public final void setupRecyclerView() {
        rvContent.setLayoutManager(new LinearLayoutManager(appContext));
        rvContent.setAdapter(getAdapter());
    }

    public final void selectDefaultTab() {
        tvTabActiveFriend.setSelected(true);
        tvTabInactiveFriend.setSelected(false);
    }

    public final void openInviteShare() {
        InviteShareHelper.showInviteShareDialog(activity);
    }

    public final void loadActiveFriends() {
        // The second argument picks the list: 1 here for active friends, 0 in loadInactiveFriends.
        // onErrorResponse does nothing, so a failed request leaves the counters at the values
        // resetCounts set.
        InviteApi.getInviteFriendList(activity, 1, new ResponseCallback() {
            public void onErrorResponse(ResponseBean responseBean) {

            }

            public void onSuccessResponse(Object result) {
                // A null result changes nothing; the cast below expects a non-null result to be an
                // AppResponseDto that wraps the list.
                if (result == null) {
                    return;
                }
                InviterFriendListVo invite = ((AppResponseDto<InviterFriendListVo>) result).data;
                // Both header counters come only from this reply; the inactive reply sets just the
                // badge.
                tvMyFriend.setText(invite.getInviterFriendCount());
                tvActiveFriend.setText(invite.getActiveFriendCount());
                activeFriends = invite.getInviterFriendVos();
                updateList();
            }
        });
    }

    public final void loadInactiveFriends() {
        InviteApi.getInviteFriendList(activity, 0, new ResponseCallback() {
            public void onErrorResponse(ResponseBean responseBean) {

            }

            public void onSuccessResponse(Object result) {
                if (result == null) {
                    return;
                }
                InviterFriendListVo invite = ((AppResponseDto<InviterFriendListVo>) result).data;
                inactiveFriends = invite.getInviterFriendVos();
                // An empty or missing list uses INVISIBLE, which keeps the badge's space in the
                // layout, unlike the GONE set by resetCounts. With three inactive friends, for
                // example, the badge shows the formatted string with 3.
                if (inactiveFriends == null || inactiveFriends.isEmpty()) {
                    tvInactiveFriendCount.setVisibility(View.INVISIBLE);
                } else {
                    tvInactiveFriendCount.setVisibility(View.VISIBLE);
                    tvInactiveFriendCount.setText(AppContext.formatString(R.string.invite_friend_active_count, inactiveFriends.size()));
                }
                updateList();
            }
        });
    }

    public final void loadFriendData() {
        loadActiveFriends();
        loadInactiveFriends();
    }

    public final void switchTab(View v) {
        // Any view other than the active tab counts as the inactive tab, so exactly one tab stays
        // selected.
        boolean activeSelected = v == tvTabActiveFriend;
        tvTabActiveFriend.setSelected(activeSelected);
        tvTabInactiveFriend.setSelected(!activeSelected);
        updateList();
    }

    public final void updateList() {
        if (tvTabActiveFriend.isSelected()) {
            getAdapter().getDataHolder().setDataList(activeFriends);
        } else {
            getAdapter().getDataHolder().setDataList(inactiveFriends);
        }
    }

}
