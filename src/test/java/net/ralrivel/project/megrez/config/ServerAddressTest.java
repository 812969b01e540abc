package net.ralrivel.project.megrez.config;

import static org.junit.Assert.assertEquals;

import net.ralrivel.project.megrez.dictionary.EnvironmentEnum;

import org.junit.After;
import org.junit.Test;

/**
 * The addresses chosen per tenant and environment, and the megrez.server.url setting that points
 * router, file and upload addresses at this machine.
 */
public class ServerAddressTest {

    @After
    public void clearSetting() {
        System.clearProperty(BaseUrls.LOCAL_SERVER_PROPERTY);
    }

    @Test
    public void eachTenantAndEnvironmentGetsItsOwnAddresses() {
        BaseUrls production = new CjjskjdxEndpoints(EnvironmentEnum.ZS.getValue());
        assertEquals("http://cjymobile.riverside.example:8092/megrez/router?", production.getTenantCode());
        assertEquals("http://educhat.vendor.example/megrezmobile/", production.getApiBaseUrl());
        assertEquals("http://cjymobile.riverside.example:8092/app/uploadFile.do", production.getImUrl());
        assertEquals("http://www.coast.example/mobile", production.getH5Url());

        BaseUrls test = new CjjskjdxEndpoints(EnvironmentEnum.TEST.getValue());
        assertEquals("http://203.0.113.10:10035/megrez/router?", test.getTenantCode());

        // Only the Lzu pair has a homework upload address.
        assertEquals("http://app2.g3.vendor.example:10034/megrez/homework/uploadFile.do",
                new LzuEndpoints(EnvironmentEnum.DEV.getValue()).getFileUrl());
    }

    @Test
    public void localServerSettingPointsRouterFileAndUploadHere() {
        BaseUrls fixed = new CjjskjdxEndpoints(EnvironmentEnum.ZS.getValue());
        fixed.useLocalServerIfSet();
        assertEquals("http://cjymobile.riverside.example:8092/megrez/router?", fixed.getTenantCode());

        System.setProperty(BaseUrls.LOCAL_SERVER_PROPERTY, "http://127.0.0.1:8123");
        BaseUrls local = new CjjskjdxEndpoints(EnvironmentEnum.ZS.getValue());
        local.useLocalServerIfSet();
        assertEquals("http://127.0.0.1:8123/megrez/router?", local.getTenantCode());
        assertEquals("http://127.0.0.1:8123/files/", local.getApiBaseUrl());
        assertEquals("http://127.0.0.1:8123/megrez/app/uploadFile.do", local.getImUrl());
        assertEquals("http://127.0.0.1:8123/megrez/homework/uploadFile.do", local.getFileUrl());
        assertEquals("http://www.coast.example/mobile", local.getH5Url());
    }
}
