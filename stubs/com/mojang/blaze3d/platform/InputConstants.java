// Stand-in for com.mojang.blaze3d.platform.InputConstants (Minecraft 1.20.1): key actions and interned input keys.
package com.mojang.blaze3d.platform;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InputConstants {
    public static final int RELEASE = 0;
    public static final int PRESS = 1;
    public static final int REPEAT = 2;

    public enum Type {
        KEYSYM("key.keyboard"), SCANCODE("scancode"), MOUSE("key.mouse");

        private final String prefix;
        private final Map<Integer, Key> keys = new ConcurrentHashMap<>();

        Type(String prefix) {
            this.prefix = prefix;
        }

        public Key m_84895_(int value) {
            return keys.computeIfAbsent(value, v -> new Key(this, v));
        }
    }

    public static final class Key {
        private final Type type;
        private final int value;

        private Key(Type type, int value) {
            this.type = type;
            this.value = value;
        }

        public int m_84873_() {
            return value;
        }

        public Type getType() {
            return type;
        }

        /**
         * The name is always the prefix plus the raw value, while Minecraft gives known keys
         * readable names such as key.keyboard.a.
         */
        public String toString() {
            return type.prefix + "." + value;
        }
    }
}
