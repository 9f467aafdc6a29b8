package com.yy.leopard.business.square.bean;

/**
 * A gift bubble of the square tab (/unity/squareUnity), kept by the old square page.
 */
public class SquareUnity {
}
