package com.taltetro.course.other.net.status;

/*
消息体,描述有关请求的信息
 */
public class Msg {

}
