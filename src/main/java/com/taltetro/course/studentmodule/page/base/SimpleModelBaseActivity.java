/*
 * Abstract activity base that owns one SimpleBaseModel, registers itself as that model's response
 * listener, and offers request() for subclasses to send JsonModelEntity requests. The model is
 * created lazily, so request and getSimpleBaseModel also work when called before init.
 */
package com.taltetro.course.studentmodule.page.base;

import android.os.Bundle;

import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.network.httputil.DataParserInterface;
import com.taltetro.course.network.simpleapi.JsonModelEntity;
import com.taltetro.course.network.simpleapi.SimpleBaseModel;

public abstract class SimpleModelBaseActivity extends BaseActivity implements DataParserInterface {

    private SimpleBaseModel simpleBaseModel = null;

    @Override
    protected void init(Bundle savedInstanceState) {
        initModel();
    }

    private void initModel() {
        // The null check keeps one model per activity and registers the listener only once,
        // whichever of the three callers runs first.
        if (simpleBaseModel == null) {
            simpleBaseModel = new SimpleBaseModel(this);
            simpleBaseModel.addResponseListener(this);
        }
    }

    /**
     * 请求接口数据方法
     */
    public <T extends JsonModelEntity> void request(T jsonModelEntity) {
        initModel();
        simpleBaseModel.request(jsonModelEntity);
    }

    /**
     * 获取model对象
     */
    public SimpleBaseModel getSimpleBaseModel() {
        initModel();
        return simpleBaseModel;
    }

    @Override
    public void onParserResult(String listenerKey, String url, int id) {

    }
}
