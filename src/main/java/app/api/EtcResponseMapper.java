/*
 * Like the other response mapper, but success is the string code "0000"; data is returned, or an
 * empty string when null, and any other code becomes an ApiException with msg.
 */
package app.api;

import androidx.annotation.NonNull;

import com.pelrerel.wlhy.driver.http.ETCBaseResp;

import io.reactivex.functions.Function;

public class EtcResponseMapper<T> implements Function<ETCBaseResp, T> {
    @Override
    public T apply(@NonNull ETCBaseResp etcBaseResp) throws Exception {
        if (etcBaseResp.code.equals("0000")) {
            if (etcBaseResp.data== null) {
                return (T) "";
            }
            return (T) etcBaseResp.data;
        } else {
            throw new ApiException(etcBaseResp.code+"", etcBaseResp.msg);
        }
    }
}
