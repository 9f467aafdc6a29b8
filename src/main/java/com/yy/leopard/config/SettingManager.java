/*
 * Keeps local config files in step with the server. loadData sends two requests: the
 * /system/setting reply goes to doResponse, and the common config reply is stored as-is in
 * Constant.commonConfig. doResponse walks the global config map on IO threads. For each entry it
 * compares the stored version with the server version and downloads the chosen file into a
 * per-version folder. It then saves a record of the file and reloads the matching in-memory
 * config. Entries that are skipped or fail to download are passed on as empty SettingBean objects
 * and dropped at the end.
 */
package com.yy.leopard.config;

import android.util.Log;

import com.flyup.common.utils.ContextUtils;
import com.flyup.common.utils.StorageUtils;
import com.flyup.download.DownloadUtils;
import com.yy.leopard.app.Constant;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.comutils.LogUtil;
import com.yy.leopard.config.bean.SettingResponse;
import com.yy.leopard.config.service.ConfigService;
import com.yy.leopard.db.utils.SettingBeanDaoUtil;
import com.yy.leopard.entities.SettingBean;
import com.yy.leopard.http.HttpApiManger;
import com.yy.leopard.http.callback.base.BaseRequestCallBack;
import com.yy.leopard.http.callback.base.GeneralRequestCallBack;
import com.yy.leopard.response.CommonConfigResponse;
import com.yy.util.util.StringUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>基于rxjava的配置管理器
 *
 **/
public class SettingManager {
    private static final String TAG = "SettingManager";
    /**
     * Created eagerly when the class loads, so getInstance needs no locking and returns this one
     * object.
     */
    private static SettingManager instance = new SettingManager();

    private SettingManager() {
    }

    public static SettingManager getInstance() {
        return instance;
    }

    /**
     * 拉取配置信息
     */
    public void loadData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("packageName", ContextUtils.getContext().getPackageName());
        // The two requests are issued back to back, and nothing here orders their replies.
        HttpApiManger.getInstance().request("/system/setting", params, new GeneralRequestCallBack<SettingResponse>() {

            @Override
            protected void onSuccess(SettingResponse settingResponse) {
                doResponse(settingResponse);
                Log.e("TAG", "settingResponse:" + settingResponse.toString());
            }
        });
        // Sends null params. The reply replaces Constant.commonConfig whole, with no version
        // check.
        HttpApiManger.getInstance().request("/resources/config/commonConfig.json", null, new BaseRequestCallBack<CommonConfigResponse>() {
            @Override
            protected void onSuccess(CommonConfigResponse settingResponse) {
                Constant.commonConfig = settingResponse;
            }
        });
    }

    /**
     * 开始拉取配置内容
     */
    private void doResponse(SettingResponse settingResponse) {
        // A null reply stops here, so none of the stream below runs.
        if (null == settingResponse) {
            return;
        }
        // Each entry is a config id mapped to an Entity that holds version v and file name f.
        // subscribeOn and observeOn both use the IO scheduler, so the database reads, downloads
        // and saves below stay off the calling thread.
        Observable.fromIterable(settingResponse.getGloablConf().entrySet())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new Function<Map.Entry<String, SettingResponse.Entity>, Map.Entry<String, SettingResponse.Entity>>() {
                    @Override
                    public Map.Entry<String, SettingResponse.Entity> apply(Map.Entry<String, SettingResponse.Entity> stringEntityEntry) {
                        // Debug builds refresh every entry on each call and ignore stored
                        // versions.
                        if (ToolsUtil.isDebug()) {//是调试包
                            return stringEntityEntry;
                        } else {//是线上包
                            SettingBean settingBean = SettingBeanDaoUtil.load(stringEntityEntry.getKey());
                            // Release rule: download when no record exists or when the stored
                            // version is lower. For example, stored 3 with server 4 downloads,
                            // while stored 4 with server 4 skips.
                            if (settingBean != null) {//不为null才会走版本校验
                                if (settingBean.getVersion() < stringEntityEntry.getValue().getV()) {
                                    return stringEntityEntry;
                                }
                            } else {
                                return stringEntityEntry;
                            }
                            // 本地版本不低于线上版本：返回空条目，后续跳过下载
                            Log.e("RxSettingManager", String.valueOf(stringEntityEntry.getValue()) + "map1");
                            // Returns an entry with a null value instead of null, because RxJava 2
                            // operators may not emit null. The next map reads a null value as
                            // "skip".
                            return new Map.Entry<String, SettingResponse.Entity>() {
                                @Override
                                public String getKey() {
                                    return null;
                                }

                                @Override
                                public SettingResponse.Entity getValue() {
                                    return null;
                                }

                                @Override
                                public SettingResponse.Entity setValue(SettingResponse.Entity value) {
                                    return null;
                                }
                            };
                        }

                    }
                })
                .map(new Function<Map.Entry<String, SettingResponse.Entity>, SettingBean>() {
                    @Override
                    public SettingBean apply(Map.Entry<String, SettingResponse.Entity> stringEntityEntry) throws Exception {
                        // Entries marked as skipped fall to the else branch and become an empty
                        // SettingBean.
                        if (stringEntityEntry != null && stringEntityEntry.getValue() != null) {//有需要下载线上配置的才需要下载
                            String localPath = buildSettingFilePath(stringEntityEntry.getValue().getV(),
                                    stringEntityEntry.getValue().getF());
                            Log.e("RxSettingManager", "开始下载到:" + localPath);
                            // download returns the File directly, so the transfer finishes on this
                            // IO thread before the next entry is handled.
                            File file = DownloadUtils.download(buildUrl(stringEntityEntry.getValue().getF()), localPath);
                            Log.e("RxSettingManager", "下载完成，下载地址为" + buildUrl(stringEntityEntry.getValue().getF()));
                            // A failed download yields a bean with no id instead of an error, so
                            // one bad file neither ends the stream nor gets saved.
                            if (file != null && file.exists() && file.isFile()) {
                                SettingBean settingBean = new SettingBean();
                                settingBean.setId(stringEntityEntry.getKey());
                                settingBean.setLocalPath(file.getPath());
                                settingBean.setUrl(stringEntityEntry.getValue().getF());
                                settingBean.setVersion(stringEntityEntry.getValue().getV());
                                return settingBean;
                            } else {
                                Log.e("RxSettingManager", "下载成功的file为null");
                                //下载失败
                                return new SettingBean();
                            }
                        } else {
                            LogUtil.e("RxSettingManager", "过滤不升级的");
                            return new SettingBean();
                        }
                    }
                })
                .subscribe(new Consumer<SettingBean>() {
                    @Override
                    public void accept(SettingBean settingBean) throws Exception {
                        Log.e("RxSettingManager", "下载完成，准备入库配置和更新配置");
                        //校验配置有效性
                        if (settingBean != null && !StringUtils.isEmpty(settingBean.getId())) {
                            LogUtil.e(getClass().getSimpleName(), "当前线程：" + Thread.currentThread());
                            //入库操作
                            SettingBeanDaoUtil.save(settingBean);
                            //配置更新操作
                            if (settingBean.getId() != null) {
                                // Only these three ids trigger an in-memory reload; any other id
                                // is saved to the database but nothing here re-reads it.
                                switch (settingBean.getId()) {
                                    case "ConfigMessage":
                                        //消息配置
                                        ConfigMessageUtil.reload();
                                        break;
                                    case "ConfigMsgLoop":
                                        //消息拉取配置
                                        ConfigMsgLoopUtil.reload();
                                        break;
                                    case "ConfigNotify":
                                        //通知pop页面配置
                                        ConfigNotifyUtil.reload();
                                        break;
                                    default:
                                        break;
                                }
                            } else {
                                ConfigService.reloadData();
                            }

                        } else {//配置因为一些原因被忽略
                            Log.e("RxSettingManager", "过滤不升级的 回调");
                        }
                    }
                });
    }

    /**
     * 根据Fname拼接服务器地址
     */
    public static String buildUrl(String fname) {
        // For example, fname "a.json" gives the base URL followed by "/resources/props/a.json".
        return ToolsUtil.getBaseUrl() + "/resources/props/" + fname;
    }

    /**
     * 配置文件下载时候的本地地址
     */
    public static String buildSettingFilePath(int version, String fname) {
        // Files go to root/setting/<version>/<fname>; for example, version 5 and "a.json" give
        // ".../setting/5/a.json". Each version gets its own folder, and the folder is created here
        // before the download writes into it.
        File uniqueDir = new File(StorageUtils.getRootDir(ContextUtils.getContext()), "setting/" + version);
        if (!uniqueDir.exists()) uniqueDir.mkdirs();
        return new File(uniqueDir, fname).getPath();
    }
}
