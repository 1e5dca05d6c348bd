/*
 * Reply that has no fields of its own, only the inherited status.
 */
package com.welvetec.opendoor.api.response.device;

import com.welvetec.opendoor.api.response.BaseResponse;

public class EmptyResp extends BaseResponse {
}
