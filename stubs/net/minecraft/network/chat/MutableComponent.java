// Stand-in for net.minecraft.network.chat.MutableComponent (Minecraft 1.20.1): a literal or translatable text; no language is loaded, so a translation reads as its key.
package net.minecraft.network.chat;

import java.util.Objects;

public class MutableComponent implements Component {
    private final String text;
    private final boolean translatable;

    MutableComponent(String text, boolean translatable) {
        this.text = Objects.requireNonNull(text);
        this.translatable = translatable;
    }

    public String getString() {
        return text;
    }

    public boolean equals(Object o) {
        return o instanceof MutableComponent c && text.equals(c.text) && translatable == c.translatable;
    }

    public int hashCode() {
        return text.hashCode() * 31 + (translatable ? 1 : 0);
    }

    public String toString() {
        return translatable ? "translation{key='" + text + "', args=[]}" : "literal{" + text + "}";
    }
}
