package com.calrolin.garbage;

import android.content.res.Resources;
import android.graphics.drawable.DrawableInflater;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Under Robolectric the system class loader is the test JVM's, where android-all sits outside the
 * sandbox. Resources made with the public constructor (autosize's ResourcesWrapper) inflate
 * framework drawables by class name through that loader, so the framework's spinner drawable
 * loads as a second, foreign class. On a device the system loader holds the framework; here the
 * inflater is given the sandbox's loader instead.
 */
@Implements(DrawableInflater.class)
public class ShadowDrawableInflater {
    @RealObject
    private DrawableInflater real;

    @Implementation
    protected void __constructor__(Resources res, ClassLoader classLoader) {
        Shadow.invokeConstructor(DrawableInflater.class, real,
                ClassParameter.from(Resources.class, res),
                ClassParameter.from(ClassLoader.class, DrawableInflater.class.getClassLoader()));
    }
}
