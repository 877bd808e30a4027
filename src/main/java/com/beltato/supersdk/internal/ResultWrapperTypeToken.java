package com.beltato.supersdk.internal;

import com.beltato.supersdk.model.response.ResultWrapper;
import com.google.gson.reflect.TypeToken;

/**
 * ResultWrapper 的 Gson 类型
 */
public class ResultWrapperTypeToken extends TypeToken<ResultWrapper> {
}
