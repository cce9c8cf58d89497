// Stand-in for CapabilityToken (Forge 47): an anonymous subclass carries the capability's type argument.
package net.minecraftforge.common.capabilities;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class CapabilityToken<T> {
    protected final String getType() {
        if (!(getClass().getGenericSuperclass() instanceof ParameterizedType p)) {
            throw new IllegalArgumentException("CapabilityToken must be an anonymous subclass with a type argument: " + getClass());
        }
        Type t = p.getActualTypeArguments()[0];
        return (t instanceof ParameterizedType pt ? pt.getRawType() : t).getTypeName();
    }
}
