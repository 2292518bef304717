/*
 * Checks that ApiException keeps distinct text for each source. A refused connection and an
 * unknown host get their own HTTP messages, and the cause is kept. Business-code and plain-message
 * failures expose their text through getMessage.
 */
package com.symevel.bcrent.net;

import org.junit.Test;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class ApiExceptionTest {

    @Test
    public void eachFailureKeepsItsOwnText() {
        ApiException refused = new ApiException(new ConnectException("refused"));
        ApiException business = new ApiException(9900, "参数错误");
        IOException cause = new UnknownHostException("app.example");
        ApiException unknownHost = new ApiException(cause);
        ApiException direct = new ApiException("订单不存在");

        assertEquals("无法连接服务器", refused.getHttpMessage());
        assertEquals("网络错误", unknownHost.getHttpMessage());
        assertSame(cause, unknownHost.getCause());
        assertEquals("参数错误", business.getMessage());
        assertEquals("订单不存在", direct.getMessage());
    }
}
