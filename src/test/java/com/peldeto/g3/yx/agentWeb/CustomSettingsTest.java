/*
 * Checks under Robolectric that the user-agent token gains the URL-encoded company code, mobile
 * and role only while both SSO info and a user are cached.
 */
package com.peldeto.g3.yx.agentWeb;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.peldeto.g3.module.common.SpCacheUtils;
import com.peldeto.g3.vo.AuthInfoVO;
import com.peldeto.g3.vo.LoginSsoVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomSettingsTest {

    @Test
    public void userAgentTokenCarriesLoginOnlyWithSsoAndUser() {
        assertEquals("SHOP.EXAMPLE", CustomSettings.getJeatUserAgentString());
        SpCacheUtils.setAuthInfo(new Gson().fromJson(
                "{company_code:'C1',user:{mobile:'138',roleName:'店长'}}", AuthInfoVO.class));
        // no SSO session: bare token
        assertEquals("SHOP.EXAMPLE", CustomSettings.getJeatUserAgentString());
        SpCacheUtils.setSsoInfo(new LoginSsoVo());
        // Token, company code, mobile and role are joined by slashes, then URL-encoded: each slash
        // becomes %2F and the role its UTF-8 escapes.
        assertEquals("SHOP.EXAMPLE%2FC1%2F138%2F%E5%BA%97%E9%95%BF", CustomSettings.getJeatUserAgentString());
        // SSO session but no user
        SpCacheUtils.setAuthInfo(new Gson().fromJson("{company_code:'C1'}", AuthInfoVO.class));
        // The SSO info from the previous step is still cached, so the missing user alone restores
        // the bare token.
        assertEquals("SHOP.EXAMPLE", CustomSettings.getJeatUserAgentString());
    }
}
