// Stand-in for NonNullSupplier (Forge 47): a supplier that must not answer null.
package net.minecraftforge.common.util;

@FunctionalInterface
public interface NonNullSupplier<T> {
    T get();
}
