/*
 * Holds the logged-in user's profile, binding and account state, plus a token and balance
 * counters, in one BaseModel. Yes/no states are int fields where only 1 means yes. Small helpers
 * such as hasBindPhone, hasBindWeChat, isLogout and isAccountCancellation turn these flags into
 * booleans. Fields and accessors are interleaved, so some fields the helpers use are declared
 * further down the class.
 */
package cn.ixsatro.idolcommune.data.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

public class UserDto extends BaseModel {

    /*
     * 用户id
     * */
    public String accountId;

    /*
     * 用户头像
     * */
    public String headAvatar;
    /*
     * 用户昵称
     * */
    public String nickname;
    /*
     * 用户电话
     * */
    public String telephone;
    /*
     * 电话是否绑定
     * */
    public int isBindingTelephone;

    /*
     * 注册时间
     * */
    public String registerTime;
    /*
     * 第三方ID
     * */
    public String oauthId;


    /**
     * weChatNickName has no accessor in this class.
     */
    public String weChatNickName;

    public int isRegister;



    public String exclusiveInviteCode;


    public String inviterAccountId;

    /*
     * 是否注销 0:否 1:是
     * */
    public int isLogout;

    /*
     *是否一次性注销 0:否 1:是
     * */
    public int isOnceLogout;

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getHeadAvatar() {
        return headAvatar;
    }

    public void setHeadAvatar(String headAvatar) {
        this.headAvatar = headAvatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public int getIsBindingTelephone() {
        return isBindingTelephone;
    }


    public void setIsBindingTelephone(int isBindingTelephone) {
        this.isBindingTelephone = isBindingTelephone;
    }

    /**
     * Only 1 counts as bound; the default 0 and any other value mean unbound.
     */
    public boolean hasBindPhone() {
        return isBindingTelephone == 1;
    }

    /**
     * Reads isBindingWechatAccount, which is declared further down; only 1 means bound.
     */
    public boolean hasBindWeChat() {
        return  isBindingWechatAccount== 1;
    }

    public String getOauthId() {
        return oauthId;
    }

    public void setOauthId(String oauthId) {
        this.oauthId = oauthId;
    }


    public int getIsBindingWechatAccount() {
        return isBindingWechatAccount;
    }

    public void setIsBindingWechatAccount(int isBindingWechatAccount) {
        this.isBindingWechatAccount = isBindingWechatAccount;
    }

    /**
     * This field is public and is also exposed through the getter and setter above.
     */
    public int isBindingWechatAccount;


    public String getExclusiveInviteCode() {
        return exclusiveInviteCode;
    }

    public void setExclusiveInviteCode(String exclusiveInviteCode) {
        this.exclusiveInviteCode = exclusiveInviteCode;
    }

    public String getInviterAccountId() {
        return inviterAccountId;
    }

    public void setInviterAccountId(String inviterAccountId) {
        this.inviterAccountId = inviterAccountId;
    }

    /**
     * True only when isOnceLogout is 1 and no WeChat account is bound. With isOnceLogout 1 and
     * isBindingWechatAccount 1, it returns false.
     */
    public boolean isAccountCancellation() {
        return isOnceLogout == 1&&!(hasBindWeChat());
    }

    public String accountCode;
    public String token;

    /* 用户余额*/
    public long balance;

    /*
     * 活跃数
     * */
    public int activityNum;

    /*
     * 真实活跃数
     * */
    public int realActivityNum;

    /**
     * ticketNum, like balance, is a long, so both counters are wider than the int activity
     * counters.
     */
    public long ticketNum;

    public String getAccountCode() {
        return accountCode;
    }

    public void setAccountCode(String accountCode) {
        this.accountCode = accountCode;
    }

    public long getBalance() {
        return balance;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }


    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }


    /**
     * This method shares its name with the isLogout field, which Java allows because methods and
     * fields live in separate namespaces. It returns true only for 1.
     */
    public boolean isLogout() {
        return isLogout == 1;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public int getRealActivityNum() {
        return realActivityNum;
    }

    public void setRealActivityNum(int realActivityNum) {
        this.realActivityNum = realActivityNum;
    }

    /**
     * isRegister is returned as the raw int; unlike the binding flags, it has no boolean helper.
     */
    public int getIsRegister() {
        return isRegister;
    }

    public void setIsRegister(int isRegister) {
        this.isRegister = isRegister;
    }

    public String getAccessChannelCode() {
        return accessChannelCode;
    }

    public void setAccessChannelCode(String accessChannelCode) {
        this.accessChannelCode = accessChannelCode;
    }

    /**
     * accessChannelCode is declared after its accessors, which Java permits for fields.
     */
    public String accessChannelCode;


    public int getActivityNum() {
        return activityNum;
    }

    public void setActivityNum(int activityNum) {
        this.activityNum = activityNum;
    }

    public long getTicketNum() {
        return ticketNum;
    }

    public void setTicketNum(long ticketNum) {
        this.ticketNum = ticketNum;
    }
}
