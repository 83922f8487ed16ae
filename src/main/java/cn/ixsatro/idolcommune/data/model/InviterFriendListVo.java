/*
 * Invite summary holder. The friend count and active friend count come as strings, not numbers,
 * alongside the list of invited friends.
 */
package cn.ixsatro.idolcommune.data.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

import java.util.List;

/**
 * 我的邀请好友等数据
 */
public class InviterFriendListVo extends BaseModel {

    /**好友数量*/
    public String inviterFriendCount;
    /**有效好友数量*/
    public String activeFriendCount;
    /**好友列表*/
    public List<InviterFriendVo> inviterFriendVos;

    public String getActiveFriendCount() {
        return activeFriendCount;
    }

    public String getInviterFriendCount() {
        return inviterFriendCount;
    }

    /**
     * Returned as stored, so a list that was never set stays null rather than empty.
     */
    public List<InviterFriendVo> getInviterFriendVos() {
        return inviterFriendVos;
    }

    public void setActiveFriendCount(String activeFriendCount) {
        this.activeFriendCount = activeFriendCount;
    }

    public void setInviterFriendCount(String inviterFriendCount) {
        this.inviterFriendCount = inviterFriendCount;
    }

    public void setInviterFriendVos(List<InviterFriendVo> inviterFriendVos) {
        this.inviterFriendVos = inviterFriendVos;
    }
}
