package com.mivavel.user;

import com.mivavel.model.user.LoginModel;
import com.mivavel.network.request.user.LoginRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.mivavel.TestSupport.newEmail;
import static com.mivavel.TestSupport.registerVerified;
import static com.mivavel.TestSupport.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserRequestsTest {

    @Test
    public void registeredAndVerifiedUserLogsInWithToken() throws Exception {
        LoginModel user = registerVerified(newEmail(), "secret123");
        assertTrue(user.isResult());
        assertNotNull(user.getToken());
    }

    @Test
    public void wrongPasswordGetsServersMessage() throws Exception {
        final String email = newEmail();
        registerVerified(email, "secret123");
        LoginModel answer = (LoginModel) send(f -> new LoginRequest(email, "wrong", f).doRequest()).getObject();
        assertFalse(answer.isResult());
        assertEquals("用户名或密码错误", answer.getMsg());
    }
}
