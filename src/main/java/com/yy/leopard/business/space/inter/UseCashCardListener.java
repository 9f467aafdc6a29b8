package com.yy.leopard.business.space.inter;

import com.yy.leopard.business.space.response.IntegralDetailResponse;

/**
 * A cash card the user chose to withdraw with.
 */
public interface UseCashCardListener {
    void useCashCardListener(IntegralDetailResponse.CutInCards cutInCards);
}
