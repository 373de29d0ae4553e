/*
 * Unit-checks the two mappers on hand-built responses. BaseResponseMapper returns data for integer
 * code 0; EtcResponseMapper returns data for the exact string "0000". Anything else throws
 * ApiException with the server's code as text and its msg.
 */
package app.api;

import com.pelrerel.wlhy.driver.http.BaseResp;
import com.pelrerel.wlhy.driver.http.ETCBaseResp;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/** The mappers pass data on the group's success code and raise the server's code and message otherwise. */
public class ResponseMapperTest {

    @Test
    public void baseRespSucceedsOnlyOnCodeZero() throws Exception {
        BaseResp<String> ok = new BaseResp<>();
        ok.code = 0;
        ok.data = "d";
        assertEquals("d", new BaseResponseMapper<String>().apply(ok));
        ok.data = null;
        // A successful reply with null data maps to an empty string, not null.
        assertEquals("", new BaseResponseMapper<String>().apply(ok));

        BaseResp<String> refused = new BaseResp<>();
        refused.code = 1;
        refused.msg = "账号或密码错误";
        try {
            new BaseResponseMapper<String>().apply(refused);
            // Reached only if apply returns instead of throwing.
            fail();
        } catch (ApiException e) {
            assertEquals("1", e.getCode());
            assertEquals("账号或密码错误", e.getErrorMessage());
        }
    }

    @Test
    public void etcRespSucceedsOnlyOnTheString0000() throws Exception {
        ETCBaseResp<Integer> ok = new ETCBaseResp<>();
        ok.code = "0000";
        ok.data = 7;
        assertEquals(Integer.valueOf(7), new EtcResponseMapper<Integer>().apply(ok));

        ETCBaseResp<Integer> numericZero = new ETCBaseResp<>();
        // "0" is numerically zero but is not the string "0000", so it counts as a failure.
        numericZero.code = "0";
        numericZero.msg = "未录入";
        try {
            new EtcResponseMapper<Integer>().apply(numericZero);
            fail();
        } catch (ApiException e) {
            assertEquals("0", e.getCode());
            // The ETC case reads getMessage while the base case reads getErrorMessage; both carry
            // msg here.
            assertEquals("未录入", e.getMessage());
        }
    }
}
