// Stand-in for Minecraft 1.20.1 Input (KeyboardInput): movement keys held this tick and the impulses they make.
package net.minecraft.client.player;

import java.util.Set;

public class Input {
    public float f_108566_;
    public float f_108567_;
    public boolean f_108568_;
    public boolean f_108569_;
    public boolean f_108570_;
    public boolean f_108571_;
    public boolean f_108572_;
    public boolean f_108573_;

    public void tick(Set<String> held) {
        f_108568_ = held.contains("forward");
        f_108569_ = held.contains("back");
        f_108570_ = held.contains("left");
        f_108571_ = held.contains("right");
        f_108572_ = held.contains("jump");
        f_108573_ = held.contains("sneak");
        f_108567_ = f_108568_ == f_108569_ ? 0.0F : f_108568_ ? 1.0F : -1.0F;
        f_108566_ = f_108570_ == f_108571_ ? 0.0F : f_108570_ ? 1.0F : -1.0F;
        // Minecraft passes the sneak factor in, and swift sneak raises it; this stub fixes it at
        // 0.3.
        if (f_108573_) {
            f_108566_ *= 0.3F;
            f_108567_ *= 0.3F;
        }
    }
}
