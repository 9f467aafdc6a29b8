/*
 * Reads downloaded config files and refreshes the static config holders. readConfig looks up the
 * stored record for an id through SettingBeanDaoUtil and reads the file at its local path as UTF-8
 * text. reloadData calls reload on each holder, and each holder calls back into readConfig with
 * its own CONFIG_ID.
 */
package com.yy.leopard.config.service;

import com.yy.leopard.config.ConfigMessageUtil;
import com.yy.leopard.config.ConfigMsgLoopUtil;
import com.yy.leopard.config.ConfigNotifyUtil;
import com.yy.leopard.db.utils.SettingBeanDaoUtil;
import com.yy.leopard.entities.SettingBean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 线上配置（/system/setting 下发、SettingManager 下载入库的文件）的读取与重新加载。
 */
public class ConfigService {

    /**
     * 重新加载所有配置
     */
    public static void reloadData() {
        ConfigMessageUtil.reload();
        ConfigMsgLoopUtil.reload();
        ConfigNotifyUtil.reload();
    }

    /**
     * 读出配置 id 对应的已下载文件的内容（UTF-8）；没有记录或文件不存在时返回 null
     */
    public static String readConfig(String id) {
        SettingBean settingBean = SettingBeanDaoUtil.load(id);
        if (settingBean == null || settingBean.getLocalPath() == null) {
            return null;
        }
        File file = new File(settingBean.getLocalPath());
        // A missing path, or one that names a directory, returns null just like a missing record.
        if (!file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoding only after the full read keeps multibyte UTF-8 characters intact even when
            // they straddle two 4096-byte reads.
            return out.toString("UTF-8");
        } catch (IOException e) {
            // Read failures become null, so callers treat them the same as a missing file.
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
