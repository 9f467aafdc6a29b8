package com.yy.leopard.business.user.dialog;

/**
 * Shown once at the first start when the server asks for it: tells which permissions the app uses
 * and why. The splash checks the location permission when it is dismissed.
 */
public class OpenAuthorityDialog extends SimpleContentDialog {

    @Override
    protected CharSequence getTitle() {
        return "权限说明";
    }

    @Override
    protected CharSequence getContent() {
        return "为了向你推荐附近的人、发送语音和图片，我们会申请定位、麦克风、相机和存储权限。";
    }
}
