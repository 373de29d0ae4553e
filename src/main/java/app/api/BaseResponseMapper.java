/*
 * Unwraps a BaseResp: with code 0 it returns data, or an empty string when data is null; any other
 * code is thrown as an ApiException carrying the code as text and msg.
 */
package app.api;

import androidx.annotation.NonNull;

import com.pelrerel.wlhy.driver.http.BaseResp;

import io.reactivex.functions.Function;

public class BaseResponseMapper<T> implements Function<BaseResp, T> {
    @Override
    public T apply(@NonNull BaseResp baseResp) throws Exception {
        if (baseResp.code == 0) {
            if (baseResp.data == null) {
                return (T) "";
            }
            return (T) baseResp.data;
        } else {
            throw new ApiException(baseResp.code + "", baseResp.msg);
        }
    }
}
