/*
 * Event carrying an address list change. refreshType holds one of the three TYPE_ constants, and
 * addressId names the affected entry. The one-argument constructor leaves addressId null.
 */
package cn.ixsatro.idolcommune.data.event;

/**
 * Description:监听更新列表
 */
public class AddressRefreshEvent extends BaseEvent {

    public static final int TYPE_ADD = 0;
    public static final int TYPE_DELETE = 1;
    public static final int TYPE_MODIFY = 2;

    public int refreshType;
    public String addressId;

    public AddressRefreshEvent(int refreshType) {
        this.refreshType = refreshType;
    }

    public AddressRefreshEvent(int refreshType, String addressId) {
        this.refreshType = refreshType;
        this.addressId = addressId;
    }

    public String getAddressId() {
        return addressId;
    }

    public int getRefreshType() {
        return refreshType;
    }

}
