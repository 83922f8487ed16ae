/*
 * Gathers the request fields the app may send into one flat BaseModel, which ParameterDto places
 * in its data slot and JsonUtils turns into JSON. Callers fill only the fields a given request
 * needs and leave the rest null. The class has no methods, so no field depends on another.
 */
package cn.ixsatro.idolcommune.data.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

public class ParamDataDto extends BaseModel {
    public String accessWay;
    public String accountName;
    public String activeCompleteId;
    public String activeId;
    public String addressId;
    public String availableBalance;
    public String balanceJson;
    public String bindingId;
    public String categoryId;
    public String city;
    public String clientIp;
    public String code;
    public String content;
    public String debrisCollectionId;
    public String debrisJoinId;
    public String detail;
    public String district;
    public String exchangeCode;
    public String exchangeId;
    public String flashToken;
    public String goodsId;
    public String goodsName;
    public String headAvatar;
    public String hotWordId;
    public String id;
    public String imgs;
    public String inviteCode;
    /**
     * These flags and codes use Integer rather than int, so a field that was never set stays null
     * instead of defaulting to 0.
     */
    public Integer isDefault;
    public Integer isDirectBind;
    public String joinCollectionId;
    public String language;
    public String macAddress;
    public String msg;
    public String name;
    public String nickname;
    public String phoneNum;
    public String phoneType;
    public String posyInfoId;
    public Integer posyType;
    public String province;
    public String qq;
    public String realName;
    public String remark;
    public String rewardId;
    public String searchKeyword;
    public String searchKeywordId;
    public String shareSource;
    public Integer signDay;
    public Integer signType;
    public String smsCode;
    public String taskCompleteId;
    public String taskId;
    public Integer taskType;
    public String telephone;
    /**
     * thirdPlatId is boxed like the other numeric fields, so null and 0 stay distinct.
     */
    public Integer thirdPlatId;
    public String key;
    public Integer prizeLogId;
    public Integer mark;
    public Integer doubleType;
    public Integer drawType;
    public Integer type;
    public Integer status;
    public Integer optType;
}
