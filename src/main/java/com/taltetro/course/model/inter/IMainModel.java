/*
 * Declares one update check that turns a DetectIsUpdateRequest into an RxJava Observable emitting
 * a DetectIsUpdateDomain response.
 */
package com.taltetro.course.model.inter;

import com.taltetro.course.domain.request.DetectIsUpdateRequest;
import com.taltetro.course.domain.response.DetectIsUpdateDomain;

import io.reactivex.Observable;

public interface IMainModel {
    /**
     * 升级监测
     * @param request 请求实体
     * @return 预备与监听对象
     */
    Observable<DetectIsUpdateDomain> detectIsUpdate(DetectIsUpdateRequest request);
}
