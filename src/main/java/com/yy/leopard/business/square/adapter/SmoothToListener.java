package com.yy.leopard.business.square.adapter;

/**
 * A square list page that can scroll itself to a row (the go-to-top button of the square tab).
 */
public interface SmoothToListener {

    void smoothTo(int position);
}
