/*
 * Declares a model contract that pairs one request, which returns an RxJava Observable of raw
 * string list data, with a socket channel whose listener receives messages and whose send method
 * pushes objects out.
 */
package com.taltetro.course.model.inter;

import com.taltetro.course.domain.request.HomeListRequest;
import com.taltetro.course.other.net.plugin.inter.OnSocketReceiverListener;

import io.reactivex.Observable;

public interface IHomeModel {
    /**
     * 列表数据
     * @param request 请求实体
     * @return 预备与监听对象
     */
    Observable<String> getListData(HomeListRequest request);


    /* socket 相关 */

    /**
     * 设置消息接收监听
     */
    void setOnSocketReceiverListener(OnSocketReceiverListener socketReceiverListener);

    /**
     * 发送消息
     */
    void sendSocketData(Object object);
}
