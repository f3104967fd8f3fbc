package com.taltetro.course.model.inter;

import com.taltetro.course.domain.request.FindPassRequest;
import com.taltetro.course.domain.request.GetCodeRequest;
import com.taltetro.course.domain.request.LoginRequest;
import com.taltetro.course.domain.request.RegisterRequest;
import com.taltetro.course.domain.response.FindPassDomain;
import com.taltetro.course.domain.response.GetCodeDomain;
import com.taltetro.course.domain.response.LoginDomain;
import com.taltetro.course.domain.response.RegisterDomain;

import io.reactivex.Observable;

/**
 * Account operations; each call returns an Observable typed to its own response domain, so
 * subscribers receive parsed objects rather than raw strings.
 */
public interface ILoginModel {
    /**
     * 登录
     * @param request 请求实体
     * @return 预备与监听对象
     */
    Observable<LoginDomain> login(LoginRequest request);

    /**
     * 获取验证码
     * @param request 请求实体
     * @return 预备与监听对象
     */
    Observable<GetCodeDomain> getCode(GetCodeRequest request);

    /**
     * 找回密码
     * @param request 请求实体
     * @return 预备与监听对象
     */
    Observable<FindPassDomain> findPass(FindPassRequest request);

    /**
     * 注册
     * @param request 请求实体
     * @return 预备与监听对象
     */
    Observable<RegisterDomain> register(RegisterRequest request);
}
