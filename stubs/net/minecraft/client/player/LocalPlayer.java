// Stand-in for Minecraft 1.20.1 LocalPlayer: the client's own player, moved by the keyboard input.
package net.minecraft.client.player;

import java.util.Set;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.common.MinecraftForge;

public class LocalPlayer extends AbstractClientPlayer {
    public final Input f_108618_ = new Input();
    private final Set<String> heldKeys;

    public LocalPlayer(ClientLevel level, String name, Set<String> heldKeys) {
        super(level, name);
        this.heldKeys = heldKeys;
    }

    @Override
    protected void aiStep() {
        // Minecraft's aiStep also handles sprinting, flying, item-use slowdown and more; this stub
        // only copies the input.
        f_108618_.tick(heldKeys);
        MinecraftForge.EVENT_BUS.post(new MovementInputUpdateEvent(this, f_108618_));
        f_20900_ = f_108618_.f_108566_;
        f_20902_ = f_108618_.f_108567_;
        f_20899_ = f_108618_.f_108572_;
        m_20260_(f_108618_.f_108573_);
        super.aiStep();
    }

    @Override
    protected boolean isControlledByLocalInstance() {
        return true;
    }
}
