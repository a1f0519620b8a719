/*
 * Subclasses the JPush SDK's common service without adding any behavior.
 */
package com.calrolin.garbage.service;

import cn.jpush.android.service.JCommonService;

public class JService extends JCommonService {
    //JpushSdk内置的服务
}
