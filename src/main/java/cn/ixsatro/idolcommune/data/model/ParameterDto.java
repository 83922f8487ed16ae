/*
 * Wraps a request body as an optional paging block plus a data payload, and serializes it to JSON
 * through JsonUtils. The static helpers build the common shapes: a bare ParamDataDto, a map, a
 * page query with a fixed size, or an empty wrapper.
 */
package cn.ixsatro.idolcommune.data.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

import app.util.JsonUtils;

import java.util.Map;

public class ParameterDto extends BaseModel {
    public PageBean pageQueryReq;
    /**
     * The field is typed Object, though each constructor here only stores a ParamDataDto in it.
     */
    public Object data;

    public ParameterDto() {
    }

    public ParameterDto(ParamDataDto data) {
        this.data = data;
    }

    public ParameterDto(PageBean pageQueryReq) {
        this.pageQueryReq = pageQueryReq;
    }

    public ParameterDto(ParamDataDto data, PageBean pageQueryReq) {
        this.data = data;
        this.pageQueryReq = pageQueryReq;
    }

    public static String getDataString(ParamDataDto dto) {
        return JsonUtils.toJson(dto, ParamDataDto.class);
    }

    public static String getMapString(Map map) {
        return JsonUtils.toJson(map, Map.class);
    }

    /**
     * For page 3 this serializes a wrapper whose pageQueryReq holds page 3 and pageSize 10, with
     * data left unset.
     */
    public static String getPageParam(int page) {
        PageBean pageBean = new PageBean();
        pageBean.page = page;
        pageBean.pageSize = 10;
        return JsonUtils.toJson(new ParameterDto(pageBean), ParameterDto.class);
    }

    public static ParameterDto getParamDto() {
        return new ParameterDto();
    }

    public static String getParamEmptyString() {
        return "{}";
    }

    public static String getParamString() {
        return JsonUtils.toJson(getParamDto(), ParameterDto.class);
    }

    public static String getParamString(ParameterDto dto) {
        return JsonUtils.toJson(dto, ParameterDto.class);
    }

    @NonNull
    @Override
    public String toString() {
        // Returns the literal "{}" both when JsonUtils gives back an empty string and when it
        // throws, so callers never get null.
        try {
            String content = JsonUtils.toJson(this, ParameterDto.class);
            if (!TextUtils.isEmpty(content)) {
                return content;
            }
            return "{}";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "{}";
    }
}
