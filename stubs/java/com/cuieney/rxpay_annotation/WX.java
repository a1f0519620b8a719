// Stand-in for com.cuieney.rxpay_annotation.WX (RxPay, not served by the registry): a plain
// annotation naming the app package for WeChat pay; nothing processes it here.
package com.cuieney.rxpay_annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface WX {
    String packageName();
}
