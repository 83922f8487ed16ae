/*
 * Wraps the mall's HTTP endpoints: categories, goods paging and search, hot words, goods detail,
 * favorites, click logging, exchange and address management. Each method builds its arguments into
 * a ParamDataDto and/or PageBean inside a ParameterDto and sends its string form as the body. It
 * passes buildRequest a TypeToken telling it how to parse the AppResponseDto reply, then executes.
 * Results go only to the caller's ResponseCallback. The one exception is the exchange call, which
 * wraps the callback to refresh cached user and exchange data first. The category, hot-word and
 * address-list calls send no body.
 */
package app.goods.api;

import android.content.Context;
import android.text.TextUtils;

import cn.lanlelin.mall.model.AddressInfo;
import cn.lanlelin.mall.model.ExchangeResultModel;
import cn.lanlelin.mall.model.GoodExchangeRecordModel;
import cn.lanlelin.mall.model.GoodsCategoryListVo;
import cn.lanlelin.mall.model.GoodsHotSearchListVo;
import cn.lanlelin.mall.model.GoodsListVo;
import cn.lanlelin.quicklibrary.custom.http.ResponseBean;
import cn.ixsatro.idolcommune.data.model.AppResponseDto;
import cn.ixsatro.idolcommune.data.model.PageBean;
import cn.ixsatro.idolcommune.data.model.ParamDataDto;
import cn.ixsatro.idolcommune.data.model.ParameterDto;

import app.ad.core.AppDataManager;
import app.api.HttpRequests;
import app.base.framework.net.HttpRequest;
import app.base.framework.core.callback.ResponseCallback;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * buildRequest is inherited from HttpRequests; the class holds no fields, so every call stands
 * alone.
 */
public class MallApi extends HttpRequests {
    
    /**
     * 商品分类
     */
    public static void getCategories(Context context, ResponseCallback callback) {
        String url = "https://api.shop.example/mapi/mall/category";
        
        // No body is set; the request goes out with whatever buildRequest provides by default.
        HttpRequest request = buildRequest(context, url, new TypeToken<AppResponseDto<List<GoodsCategoryListVo>>>() {
        }, callback);
        request.execute();
    }
    
    /**
     * 分页获取商品信息
     *
     * @param categoryId  为空时不传
     * @param goodsName   为空时不传
     */
    public static void getGoodsPage(Context context, String categoryId, String goodsName,
                                    int page, int pageSize, ResponseCallback callback) {
        String url = "https://api.shop.example/mapi/mall/page";
        
        ParamDataDto paramDataDto = new ParamDataDto();
        // Empty or null filters leave the field unset, so a call with neither filter asks for an
        // unfiltered page.
        if (!TextUtils.isEmpty(categoryId)) {
            paramDataDto.categoryId = categoryId;
        }
        if (!TextUtils.isEmpty(goodsName)) {
            paramDataDto.goodsName = goodsName;
        }
        // Page and page size pass through unchecked, with no clamping of zero or negative values.
        PageBean pageBean = new PageBean();
        pageBean.page = page;
        pageBean.pageSize = pageSize;
        
        // The two-argument ParameterDto carries both the filter and the paging object.
        ParameterDto parameterDto = new ParameterDto(paramDataDto, pageBean);
        
        // A raw TypeToken variable still works; only its anonymous subclass carries the generic
        // type buildRequest parses with.
        TypeToken type = new TypeToken<AppResponseDto<List<GoodsListVo>>>() {
        };
        HttpRequest request = buildRequest(context, url, type, callback);
        // The body is whatever ParameterDto.toString produces, so that method defines the wire
        // format.
        request.setBody(parameterDto.toString());
        request.execute();
    }
    
    /**
     * 热门搜索
     */
    public static void getHotWords(Context context, ResponseCallback callback) {
        String url = "https://api.shop.example/mapi/mall/hot_words";
        HttpRequest request = buildRequest(context, url, new TypeToken<AppResponseDto<List<GoodsHotSearchListVo>>>() {
        }, callback);
        request.execute();
    }
    
    /**
     * 搜索商品
     *
     * @param goodsName  为空时不传
     * @param hotWordId  为空时不传
     */
    public static void searchGoods(Context context, String goodsName, String hotWordId,
                                   int page, int pageSize, ResponseCallback callback) {
        // Same endpoint as getGoodsPage; the difference is a hot-word id in place of a category
        // id, with the same empty-string omission.
        String url = "https://api.shop.example/mapi/mall/page";
        
        ParamDataDto paramDataDto = new ParamDataDto();
        if (!TextUtils.isEmpty(goodsName)) {
            paramDataDto.goodsName = goodsName;
        }
        if (!TextUtils.isEmpty(hotWordId)) {
            paramDataDto.hotWordId = hotWordId;
        }
        PageBean pageBean = new PageBean();
        pageBean.page = page;
        pageBean.pageSize = pageSize;
        
        ParameterDto parameterDto = new ParameterDto(paramDataDto, pageBean);
        
        TypeToken responseType = new TypeToken<AppResponseDto<List<GoodsListVo>>>() {
        };
        HttpRequest request = buildRequest(context, url, responseType, callback);
        request.setBody(parameterDto.toString());
        request.execute();
    }
    
    /**
     * 请求兑换商品接口
     */
    public static void exchangeGoodsRequest(Context context, String goodsId, String addressId, ResponseCallback callback) {
        // Unlike most methods here, goods and address ids are sent even when null or empty.
        String url = "https://api.shop.example/mapi/mall/exchange";
        
        ParamDataDto paramDataDto = new ParamDataDto();
        
        paramDataDto.goodsId = goodsId;
        paramDataDto.addressId = addressId;
        
        ParameterDto parameterDto = new ParameterDto(paramDataDto);
        
        // The wrapper lets cached state be refreshed whether or not the caller passed a callback,
        // and a null callback is allowed.
        HttpRequest request = buildRequest(context, url, new TypeToken<AppResponseDto<ExchangeResultModel>>() {
        }, new ResponseCallback() {
            @Override
            public void onSuccessResponse(Object object) {
                // Both refreshes are requested before the caller hears of success, so the balance
                // and exchange records start updating after the balance drops.
                AppDataManager.refreshUserInfo();
                AppDataManager.refreshExchangeData();
                if (callback != null) {
                    callback.onSuccessResponse(object);
                }
            }
            
            @Override
            public void onErrorResponse(ResponseBean msg) {
                // Errors are only forwarded; nothing is refreshed on failure.
                if (callback != null) {
                    callback.onErrorResponse(msg);
                }
            }
        });
        request.setBody(parameterDto.toString());
        request.execute();
    }
    
    /**
     * 查看所有的地址接口
     */
    public static void getAddressList(Context context, ResponseCallback callback) {
        String url = "https://api.shop.example/mapi/address/select_address_list";
        
        // The reply is parsed as a list of AddressInfo; ExchangeHelper.recordGoodsClick reads it
        // to find a default address.
        HttpRequest request = buildRequest(context, url, new TypeToken<AppResponseDto<List<AddressInfo>>>() {
        }, callback);
        request.execute();
    }
    
    /**
     * 用户商品兑换记录
     */
    public static void getExchangeRecords(Context context, int page, int pageSize, ResponseCallback callback) {
        String url = "https://api.shop.example/mapi/userinfo/exchange_list";
        
        PageBean pageBean = new PageBean();
        pageBean.page = page;
        pageBean.pageSize = pageSize;
        // The one-argument ParameterDto here carries only paging, with no filter object.
        ParameterDto parameterDto = new ParameterDto(pageBean);
        
        HttpRequest request = buildRequest(context, url, new TypeToken<AppResponseDto<List<GoodExchangeRecordModel>>>() {
        }, callback);
        request.setBody(parameterDto.toString());
        request.execute();
    }
    
    /**
     * 增加地址接口
     */
    public static void addAddress(Context context, AddressInfo addressInfo, ResponseCallback callback) {
        String url = "https://api.shop.example/mapi/address/add_address_info";
        
        ParamDataDto paramDataDto = new ParamDataDto();
        
        // Model fields map to request fields under different names: name to realName, phone to
        // telephone, cityName to city, districtName to district.
        paramDataDto.realName = addressInfo.getName();
        paramDataDto.telephone = addressInfo.getPhone();
        paramDataDto.province = addressInfo.getProvince();
        paramDataDto.city = addressInfo.getCityName();
        paramDataDto.district = addressInfo.getDistrictName();
        paramDataDto.detail = addressInfo.getDetail();
        // The boolean default flag is sent as an int: true gives 1, false gives 0.
        paramDataDto.isDefault = addressInfo.isWhetherDefault() ? 1 : 0;
        
        ParameterDto parameterDto = new ParameterDto(paramDataDto);
        
        HttpRequest request = buildRequest(context, url, new TypeToken<AppResponseDto<Object>>() {
        }, callback);
        request.setBody(parameterDto.toString());
        request.execute();
    }
    
    /**
     * 编辑地址接口
     */
    public static void editAddress(Context context, AddressInfo addressInfo, ResponseCallback callback) {
        String url = "https://api.shop.example/mapi/address/edit_address";
        
        ParamDataDto paramDataDto = new ParamDataDto();
        
        // Editing sends the same fields as adding plus the address id, which tells the server
        // which address to change.
        paramDataDto.id = addressInfo.getId();
        paramDataDto.realName = addressInfo.getName();
        paramDataDto.telephone = addressInfo.getPhone();
        paramDataDto.province = addressInfo.getProvince();
        paramDataDto.city = addressInfo.getCityName();
        paramDataDto.district = addressInfo.getDistrictName();
        paramDataDto.detail = addressInfo.getDetail();
        paramDataDto.isDefault = addressInfo.isWhetherDefault() ? 1 : 0;
        
        ParameterDto parameterDto = new ParameterDto(paramDataDto);
        
        HttpRequest request = buildRequest(context, url, new TypeToken<AppResponseDto<Object>>() {
        }, callback);
        request.setBody(parameterDto.toString());
        request.execute();
    }
    
    /**
     * 删除地址接口
     */
    public static void deleteAddress(Context context, String addressId, ResponseCallback callback) {
        String url = "https://api.shop.example/mapi/address/delete_address";
        
        ParamDataDto paramDataDto = new ParamDataDto();
        
        // Deletion sends the address id in the generic id field, not addressId as the exchange and
        // click calls do.
        paramDataDto.id = addressId;
        
        ParameterDto parameterDto = new ParameterDto(paramDataDto);
        
        HttpRequest request = buildRequest(context, url, new TypeToken<AppResponseDto<Object>>() {
        }, callback);
        request.setBody(parameterDto.toString());
        request.execute();
    }
    
    /**
     * 商品详情接口
     */
    public static void getGoodsDetail(Context context, String goodsId, ResponseCallback callback) {
        String url = "https://api.shop.example/mapi/mall/detail";
        
        ParamDataDto paramDataDto = new ParamDataDto();
        paramDataDto.goodsId = goodsId;
        
        ParameterDto parameterDto = new ParameterDto(paramDataDto);
        
        // The reply is parsed as one GoodsListVo, the same type the paging calls return in lists.
        HttpRequest request = buildRequest(context, url, new TypeToken<AppResponseDto<GoodsListVo>>() {
        }, callback);
        request.setBody(parameterDto.toString());
        request.execute();
    }
    
    /**
     * /mapi/mall/focus_goods
     * 关注接口
     */
    public static void focusGoods(Context context, String goodsId, ResponseCallback callback) {
        String url = "https://api.shop.example/mapi/mall/focus_goods";
        
        ParamDataDto paramDataDto = new ParamDataDto();
        // Only the goods id is sent, never a target status; ExchangeHelper.toggleFavorite works
        // out the expected new state on its own side.
        paramDataDto.goodsId = goodsId;
        
        ParameterDto parameterDto = new ParameterDto(paramDataDto);
        
        HttpRequest request = buildRequest(context, url, new TypeToken<AppResponseDto<Object>>() {
        }, callback);
        request.setBody(parameterDto.toString());
        request.execute();
    }
    
    /**
     * /mapi/mall/increase_click_num
     * 该接口记录用户点击商品的事件
     */
    public static void increaseClickNum(Context context, String goodsId, String addressId, ResponseCallback callback) {
        String url = "https://api.shop.example/mapi/mall/increase_click_num";
        
        ParamDataDto paramDataDto = new ParamDataDto();
        paramDataDto.goodsId = goodsId;
        // The address id may be the one from the placeholder AddressInfo that ExchangeHelper uses
        // when the user has no addresses.
        paramDataDto.addressId = addressId;
        
        ParameterDto parameterDto = new ParameterDto(paramDataDto);
        
        HttpRequest request = buildRequest(context, url, new TypeToken<AppResponseDto<Object>>() {
        }, callback);
        // The reply is parsed as a plain Object because callers ignore its content.
        request.setBody(parameterDto.toString());
        request.execute();
    }
}
