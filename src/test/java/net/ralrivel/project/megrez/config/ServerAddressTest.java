package net.ralrivel.project.megrez.config;

import static org.junit.Assert.assertEquals;

import net.ralrivel.project.megrez.dictionary.EnvironmentEnum;

import org.junit.After;
import org.junit.Test;

/**
 * The megrez.server.url setting that points router, file and upload addresses at this machine, and
 * the fixed addresses kept without it.
 */
public class ServerAddressTest {

    @After
    public void clearSetting() {
        System.clearProperty(BaseUrls.LOCAL_SERVER_PROPERTY);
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
