/*
 * Copies bundle values into annotated fields by reflection, walking the target's class and each
 * superclass up to Object, so fields declared in a base class are filled too.
 */
package com.dortaria.app.base;

import android.os.Bundle;

import java.lang.reflect.Field;

/**
 * Sets each @BindData field whose key holds a value of a fitting type; other fields keep their
 * initial values.
 */
final class BindDataInjector {
    private BindDataInjector() {
    }

    static void inject(Object target, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        for (Class<?> c = target.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                BindData bindData = field.getAnnotation(BindData.class);
                Object value = bindData == null ? null : bundle.get(bindData.value());
                // Primitive field types go through box first: a boolean field and a value put with
                // putBoolean give a Boolean, so isInstance passes and the field is set. Only int,
                // boolean and long are mapped, so a field of any other primitive type is skipped.
                if (value == null || !box(field.getType()).isInstance(value)) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(target, value);
                } catch (IllegalAccessException e) {
                    // Rethrown unchecked, so inject needs no throws clause.
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    private static Class<?> box(Class<?> type) {
        if (type == int.class) {
            return Integer.class;
        } else if (type == boolean.class) {
            return Boolean.class;
        } else if (type == long.class) {
            return Long.class;
        }
        return type;
    }
}
