/*
 * Data holder for one invited friend: avatar link, nickname, invite time as a string and points
 * earned as a BigDecimal. A factory builds a sample entry.
 */
package cn.ixsatro.idolcommune.data.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

import java.math.BigDecimal;
import java.util.UUID;

/**
 * 邀请好友--邀请到的好友列表
 */
public class InviterFriendVo extends BaseModel {
    /**
     * 被邀请好友头像地址
     */
    public String invitedHeadAvatar;
    /**
     * 被邀请好友昵称
     */
    public String invitedNickname;
    /**
     * 被邀请好友时间
     */
    public String inviteTime;
    /**
     * 被邀请人获得积分
     */
    public BigDecimal amount;

    public BigDecimal getAmount() {
        return amount;
    }

    public String getInviteTime() {
        return inviteTime;
    }

    public String getInvitedHeadAvatar() {
        return invitedHeadAvatar;
    }

    public String getInvitedNickname() {
        return invitedNickname;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setInviteTime(String inviteTime) {
        this.inviteTime = inviteTime;
    }

    public void setInvitedHeadAvatar(String invitedHeadAvatar) {
        this.invitedHeadAvatar = invitedHeadAvatar;
    }

    public void setInvitedNickname(String invitedNickname) {
        this.invitedNickname = invitedNickname;
    }

    /**
     * Builds a sample with fixed avatar and time strings and a random nickname: a UUID with its
     * hyphens removed, giving 32 hex characters. amount is left null.
     */
    public static InviterFriendVo createTestInstance(){
        InviterFriendVo friend = new InviterFriendVo();
        //被邀请好友头像
        friend.invitedHeadAvatar = "https://ss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=36979338,493040458&fm=15&gp=0.jpg";
        //被邀请好友昵称
        friend.invitedNickname = UUID.randomUUID().toString().replace("-", "");
        //被邀请好友时间
        friend.inviteTime = "2020-12-22";
        return friend;
    }
}
