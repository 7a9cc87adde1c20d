/*
 * Implements annotation type z as a plain object with one shared instance in a_4. Any z instance
 * counts as equal, and toString gives "@" plus z's name plus "()".
 */
package net.eltaria;

import java.lang.annotation.Annotation;

public final class a0 implements z {
    public static final z a_4 = new a0();

    @Override
    public Class<? extends Annotation> annotationType() {
        return z.class;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof z;
    }

    @Override
    public String toString() {
        return new StringBuilder().append("@").append(z.class.getName()).append("()").toString();
    }

    @Override
    public int hashCode() {
        return 0;
    }
}
