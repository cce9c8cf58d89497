// Stand-in for Mixin's @At (SpongePowered Mixin): names an injection point; nothing weaves it here.
package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface At {
    String value();

    String target() default "";

    int ordinal() default -1;
}
