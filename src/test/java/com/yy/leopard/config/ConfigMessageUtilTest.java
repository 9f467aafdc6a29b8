/*
 * Writes ConfigMessage.json files as a download would leave them and records each one in the
 * settings table with its version and path. It then calls ConfigMessageUtil.reload and reads the
 * types back. A second write under version 2 shows that a reload replaces the whole type list, so
 * a type only the first file had falls back to text, like an unknown id.
 * MessageBean.getMessageType is checked to resolve through the same lookup.
 */
package com.yy.leopard.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.yy.leopard.business.msg.constants.ViewStyle;
import com.yy.leopard.config.model.ConfigMessage_MessageType;
import com.yy.leopard.db.AppDatabase;
import com.yy.leopard.db.utils.SettingBeanDaoUtil;
import com.yy.leopard.entities.MessageBean;
import com.yy.leopard.entities.SettingBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The message configuration that decides how each kind of message is shown: types come from the
 * downloaded ConfigMessage file, an unknown type falls back to text, and a newer download replaces
 * the old types on reload.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigMessageUtilTest {

    @Test
    public void typesComeFromTheDownloadedConfig() throws IOException {
        // Initialises only when no instance exists yet, so running after a test that already set
        // up the database does not init it twice.
        if (AppDatabase.getmInstance() == null) {
            AppDatabase.init(RuntimeEnvironment.getApplication());
        }
        download(1, "{\"MessageType\":[{\"typeId\":\"10002\",\"viewStyle\":\"200\",\"isHide\":0},"
                + "{\"typeId\":\"10041\",\"viewStyle\":\"100\",\"isHide\":1,\"isHideForVip\":1,\"bottomState\":1}]}");
        ConfigMessageUtil.reload();

        assertEquals("200", ConfigMessageUtil.MessageType("10002").getViewStyle());
        ConfigMessage_MessageType hidden = ConfigMessageUtil.MessageType("10041");
        assertEquals(Integer.valueOf(1), hidden.getIsHide());
        assertEquals(Integer.valueOf(1), hidden.getIsHideForVip());
        assertEquals(1, hidden.getBottomState());

        ConfigMessage_MessageType unknown = ConfigMessageUtil.MessageType("99999");
        // An unknown id gets a fallback object, not null: MSG_TEXT style and no typeId.
        assertEquals(ViewStyle.MSG_TEXT, unknown.getViewStyle());
        assertNull(unknown.getTypeId());

        MessageBean image = new MessageBean();
        image.setTypeId("10002");
        assertEquals("200", image.getMessageType().getViewStyle());

        download(2, "{\"MessageType\":[{\"typeId\":\"10002\",\"viewStyle\":\"300\"}]}");
        ConfigMessageUtil.reload();
        assertEquals("300", ConfigMessageUtil.MessageType("10002").getViewStyle());
        // 10041 is missing from the version 2 file, so after the reload it resolves like an
        // unknown id.
        assertEquals(ViewStyle.MSG_TEXT, ConfigMessageUtil.MessageType("10041").getViewStyle());
    }

    /**
     * Writes the JSON as UTF-8 under setting/<version>/ in the app's files dir. It then saves a
     * SettingBean with ConfigMessageUtil.CONFIG_ID, the version and the file's path, which reload
     * reads back.
     */
    private static void download(int version, String json) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "setting/" + version + "/ConfigMessage.json");
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(json.getBytes("UTF-8"));
        out.close();
        SettingBean bean = new SettingBean();
        bean.setId(ConfigMessageUtil.CONFIG_ID);
        bean.setVersion(version);
        bean.setLocalPath(file.getPath());
        SettingBeanDaoUtil.save(bean);
    }
}
