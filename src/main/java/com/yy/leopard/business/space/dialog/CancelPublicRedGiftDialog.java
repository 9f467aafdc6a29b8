package com.yy.leopard.business.space.dialog;

import com.yy.leopard.widget.dialog.ContentTwoButtonDialog;

/**
 * Asked when leaving the publisher of a post that would earn a red packet: leaving loses it.
 * The caller's listener decides (confirm leaves, cancel stays).
 */
public class CancelPublicRedGiftDialog extends ContentTwoButtonDialog {

    public CancelPublicRedGiftDialog() {
        setArguments(createArguments("确定退出", "继续发布", "现在发布动态可以领红包，退出就领不到了哦~"));
    }
}
