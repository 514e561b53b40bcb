// Stand-in for Fabric Loader's annotation that marks client-only code
package net.fabricmc.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.METHOD})
public @interface Environment {
	EnvType value();
}
