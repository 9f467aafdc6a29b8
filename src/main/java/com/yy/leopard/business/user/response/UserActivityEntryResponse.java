package com.yy.leopard.business.user.response;

import com.yy.leopard.http.model.BaseResponse;
import java.io.Serializable;

/**
 * Answer of /login/userActivityEntry: the activity entry offered to the user.
 */
public class UserActivityEntryResponse extends BaseResponse implements Serializable {
}
