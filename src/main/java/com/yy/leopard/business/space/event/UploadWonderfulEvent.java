package com.yy.leopard.business.space.event;

/**
 * Posted after the wonderful moments (show files) of my space were saved.
 */
public class UploadWonderfulEvent {
}
